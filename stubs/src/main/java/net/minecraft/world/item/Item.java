// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    public static final int MAX_BAR_WIDTH = 13;

    private final DataComponentMap components;
    @Nullable private final Item craftingRemainingItem;
    @Nullable private String descriptionId;

    public Item(Item.Properties properties) {
        this.components = properties.buildComponents();
        this.craftingRemainingItem = properties.craftingRemainingItem;
    }

    public static int getId(Item item) { return item == null ? 0 : BuiltInRegistries.ITEM.getId(item); }

    public static Item byId(int id) { return BuiltInRegistries.ITEM.byId(id); }

    @Override
    public Item asItem() { return this; }

    public DataComponentMap components() { return components; }

    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.getItemInHand(hand));
    }

    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity livingEntity) { return stack; }

    public void onUseTick(Level level, LivingEntity livingEntity, ItemStack stack, int remainingUseDuration) {}

    public void releaseUsing(ItemStack stack, Level level, LivingEntity livingEntity, int timeCharged) {}

    public int getUseDuration(ItemStack stack, LivingEntity entity) { return 0; }

    public UseAnim getUseAnimation(ItemStack stack) { return UseAnim.NONE; }

    public boolean useOnRelease(ItemStack stack) { return false; }

    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity interactionTarget, InteractionHand usedHand) {
        return InteractionResult.PASS;
    }

    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {}

    public void onCraftedBy(ItemStack stack, Level level, Player player) {}

    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) { return false; }

    public float getDestroySpeed(ItemStack stack, BlockState state) { return 1.0F; }

    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) { return InteractionResult.PASS; }

    public boolean doesSneakBypassUse(ItemStack stack, LevelReader level, BlockPos pos, Player player) { return false; }

    public String getDescriptionId() {
        if (descriptionId == null) {
            ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
            // In this stub an unregistered item gives item.unregistered and nothing is cached, so
            // a later registration still gets its proper id; the real class falls back to the item
            // registry's default key instead.
            if (id == null || !BuiltInRegistries.ITEM.containsKey(id) || BuiltInRegistries.ITEM.get(id) != this) {
                return "item.unregistered";
            }
            descriptionId = "item." + id.getNamespace() + "." + id.getPath().replace('/', '.');
        }
        return descriptionId;
    }

    public String getDescriptionId(ItemStack stack) { return getDescriptionId(); }

    public Component getDescription() { return Component.translatable(getDescriptionId()); }

    public Component getName(ItemStack stack) { return Component.translatable(getDescriptionId(stack)); }

    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {}

    public boolean isBarVisible(ItemStack stack) { return stack.isDamaged(); }

    public int getBarWidth(ItemStack stack) {
        int max = stack.getMaxDamage();
        // This stub does not clamp the width to 0..13, unlike the real method, so damage above the
        // maximum gives a negative width, and a maximum of 0 gives 0; for example a maximum of 100
        // and damage of 25 give 13 - 3.25 = 9.75, rounded to 10.
        return max <= 0 ? 0 : Math.round(MAX_BAR_WIDTH - (float) stack.getDamageValue() * MAX_BAR_WIDTH / max);
    }

    public int getBarColor(ItemStack stack) {
        int max = stack.getMaxDamage();
        float left = max <= 0 ? 1f : Math.max(0f, (float) (max - stack.getDamageValue()) / max);
        return java.awt.Color.HSBtoRGB(left / 3f, 1f, 1f) & 0xFFFFFF;
    }

    protected static BlockHitResult getPlayerPOVHitResult(Level level, Player player, ClipContext.Fluid fluidMode) {
        Vec3 eye = player.getEyePosition();
        Vec3 end = eye.add(player.getLookAngle().scale(player.blockInteractionRange()));
        return level.clip(new ClipContext(eye, end, ClipContext.Block.OUTLINE, fluidMode, player));
    }

    @Override
    public String toString() {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
        return id != null && BuiltInRegistries.ITEM.get(id) == this ? id.toString() : super.toString();
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {
            @Override public @Nullable HolderLookup.Provider registries() { return null; }
        };

        @Nullable HolderLookup.Provider registries();

        default float tickRate() { return 20.0F; }

        @Nullable
        default Level level() { return null; }

        static TooltipContext of(@Nullable HolderLookup.Provider registries) {
            if (registries == null) return EMPTY;
            return new TooltipContext() {
                @Override public HolderLookup.Provider registries() { return registries; }
            };
        }

        static TooltipContext of(@Nullable Level level) {
            if (level == null) return EMPTY;
            // In this stub the tick rate stays at the default 20, while the real context reports
            // the level's current tick rate.
            return new TooltipContext() {
                @Override public HolderLookup.Provider registries() { return level.registryAccess(); }
                @Override public Level level() { return level; }
            };
        }
    }

    public static class Properties {
        private final DataComponentMap.Builder components = DataComponentMap.builder().addAll(DataComponents.COMMON_ITEM_COMPONENTS);
        /**
         * No setter fills this in this stub, so no item has a crafting remainder, unlike the real
         * craftRemainder property.
         */
        @Nullable Item craftingRemainingItem;

        public Properties stacksTo(int maxStackSize) { return component(DataComponents.MAX_STACK_SIZE, maxStackSize); }

        public Properties durability(int maxDamage) {
            component(DataComponents.MAX_DAMAGE, maxDamage);
            component(DataComponents.MAX_STACK_SIZE, 1);
            component(DataComponents.DAMAGE, 0);
            return this;
        }

        public Properties rarity(Rarity rarity) { return component(DataComponents.RARITY, rarity); }

        public <T> Properties component(DataComponentType<T> component, T value) {
            components.set(component, value);
            return this;
        }

        DataComponentMap buildComponents() { return components.build(); }
    }
}
