// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.item;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.Decoder;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.Encoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentHolder;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.component.PatchedDataComponentMap;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.ItemCapability;
import org.jetbrains.annotations.Nullable;

public final class ItemStack implements DataComponentHolder {
    public static final ItemStack EMPTY = new ItemStack((Void) null);

    public static final Codec<ItemStack> CODEC = codec(false);

    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = new StreamCodec<RegistryFriendlyByteBuf, ItemStack>() {
        @Override
        public ItemStack decode(RegistryFriendlyByteBuf buf) { return readStack(buf); }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, ItemStack stack) { writeStack(buf, stack); }
    };

    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = new StreamCodec<RegistryFriendlyByteBuf, ItemStack>() {
        @Override
        public ItemStack decode(RegistryFriendlyByteBuf buf) {
            ItemStack stack = readStack(buf);
            // This stub throws IllegalArgumentException for an empty stack, where the game's
            // stream codec throws a DecoderException on read and an EncoderException on write.
            if (stack.isEmpty()) throw new IllegalArgumentException("Empty ItemStack not allowed");
            return stack;
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, ItemStack stack) {
            if (stack.isEmpty()) throw new IllegalArgumentException("Empty ItemStack not allowed");
            writeStack(buf, stack);
        }
    };

    @Nullable private final Item item;
    private int count;
    private int popTime;
    private final PatchedDataComponentMap components;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(Holder<Item> item) { this(item.value(), 1); }

    public ItemStack(Holder<Item> item, int count) { this(item.value(), count); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
        this.components = new PatchedDataComponentMap(this.item == null ? DataComponentMap.EMPTY : this.item.components());
    }

    private ItemStack(Void unused) {
        this.item = null;
        this.count = 0;
        this.components = new PatchedDataComponentMap(DataComponentMap.EMPTY);
    }

    private ItemStack(Item item, int count, PatchedDataComponentMap components) {
        this.item = item;
        this.count = count;
        this.components = components;
    }

    public boolean isEmpty() { return this == EMPTY || item == null || item == Items.AIR || count <= 0; }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }

    public Holder<Item> getItemHolder() { return BuiltInRegistries.ITEM.wrapAsHolder(getItem()); }

    public int getCount() { return isEmpty() ? 0 : count; }

    public void setCount(int count) { if (this != EMPTY) this.count = count; }

    public void grow(int increment) { setCount(count + increment); }

    public void shrink(int decrement) { grow(-decrement); }

    public void consume(int amount, @Nullable LivingEntity entity) {
        if (entity instanceof Player player && player.hasInfiniteMaterials()) return;
        shrink(amount);
    }

    public ItemStack split(int amount) {
        int n = Math.min(amount, getCount());
        ItemStack out = copyWithCount(n);
        shrink(n);
        return out;
    }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack out = new ItemStack(item, count, components.copy());
        out.popTime = popTime;
        return out;
    }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) return EMPTY;
        ItemStack out = copy();
        out.setCount(count);
        return out;
    }

    public ItemStack copyAndClear() {
        if (isEmpty()) return EMPTY;
        ItemStack out = copy();
        setCount(0);
        return out;
    }

    public boolean is(Item item) { return getItem() == item; }

    public boolean is(TagKey<Item> tag) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(getItem());
        return id != null && tag.contains(id);
    }

    public boolean is(Predicate<Holder<Item>> predicate) { return predicate.test(getItemHolder()); }

    public boolean is(Holder<Item> holder) { return getItem() == holder.value(); }

    public int getMaxStackSize() { return getOrDefault(DataComponents.MAX_STACK_SIZE, 1); }

    public boolean isStackable() { return getMaxStackSize() > 1 && (!isDamageableItem() || !isDamaged()); }

    @Override
    public DataComponentMap getComponents() { return isEmpty() ? DataComponentMap.EMPTY : components; }

    @Nullable
    public <T> T set(DataComponentType<? super T> type, @Nullable T value) { return this == EMPTY ? null : components.set(type, value); }

    @Nullable
    public <T> T set(Supplier<? extends DataComponentType<? super T>> type, @Nullable T value) { return set(type.get(), value); }

    @Nullable
    public <T, U> T update(DataComponentType<T> type, T defaultValue, U updateContext, BiFunction<T, U, T> updater) {
        return set(type, updater.apply(getOrDefault(type, defaultValue), updateContext));
    }

    @Nullable
    public <T> T update(DataComponentType<T> type, T defaultValue, UnaryOperator<T> updater) {
        return set(type, updater.apply(getOrDefault(type, defaultValue)));
    }

    @Nullable
    public <T> T update(Supplier<? extends DataComponentType<T>> type, T defaultValue, UnaryOperator<T> updater) {
        return update(type.get(), defaultValue, updater);
    }

    @Nullable
    public <T> T remove(DataComponentType<? extends T> type) { return this == EMPTY ? null : components.remove(type); }

    @Nullable
    public <T> T remove(Supplier<? extends DataComponentType<? extends T>> type) { return remove(type.get()); }

    public void applyComponents(DataComponentMap map) { components.setAll(map); }

    /**
     * Unlike the game's check, this ignores the unbreakable component, so an unbreakable stack
     * that has damage components still counts as damageable and takes wear.
     */
    public boolean isDamageableItem() { return has(DataComponents.MAX_DAMAGE) && has(DataComponents.DAMAGE); }

    public boolean isDamaged() { return isDamageableItem() && getDamageValue() > 0; }

    public int getDamageValue() {
        Integer d = get(DataComponents.DAMAGE);
        return d == null ? 0 : Math.max(0, Math.min(d, getMaxDamage()));
    }

    public void setDamageValue(int damage) { set(DataComponents.DAMAGE, Math.max(0, Math.min(damage, getMaxDamage()))); }

    public int getMaxDamage() { return getOrDefault(DataComponents.MAX_DAMAGE, 0); }

    /**
     * Damage is applied unchanged here; the game's version first reduces it through enchantments
     * such as Unbreaking and fires the durability-changed advancement trigger for server players.
     */
    public void hurtAndBreak(int amount, ServerLevel level, @Nullable LivingEntity entity, Consumer<Item> onBreak) {
        if (!isDamageableItem()) return;
        if (entity instanceof Player player && player.hasInfiniteMaterials()) return;
        if (amount <= 0) return;
        int damage = getDamageValue() + amount;
        setDamageValue(damage);
        if (damage >= getMaxDamage()) {
            Item broken = getItem();
            shrink(1);
            setDamageValue(0);
            onBreak.accept(broken);
        }
    }

    /**
     * The slot is ignored and breaking runs an empty callback here, where the game's version tells
     * the entity which equipped item broke in that slot.
     */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        if (entity.level() instanceof ServerLevel server) {
            hurtAndBreak(amount, server, entity, broken -> {});
        }
    }

    public boolean isCorrectToolForDrops(BlockState state) { return getItem().isCorrectToolForDrops(this, state); }

    public float getDestroySpeed(BlockState state) { return getItem().getDestroySpeed(this, state); }

    public String getDescriptionId() { return getItem().getDescriptionId(this); }

    public Component getHoverName() {
        Component custom = get(DataComponents.CUSTOM_NAME);
        if (custom != null) return custom;
        Component named = get(DataComponents.ITEM_NAME);
        if (named != null) return named;
        return getItem().getName(this);
    }

    /**
     * Only brackets the name here; the game's version also italicises custom names, colours the
     * result by rarity and attaches an item hover event.
     */
    public Component getDisplayName() {
        return Component.literal("[").append(getHoverName()).append("]");
    }

    /**
     * Beyond the name, item text, durability and id, the game's version adds component lines such
     * as enchantments and attribute modifiers, which this stub never adds.
     */
    public List<Component> getTooltipLines(Item.TooltipContext context, @Nullable Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(getHoverName());
        getItem().appendHoverText(this, context, lines, flag);
        if (flag.isAdvanced()) {
            if (isDamaged()) lines.add(Component.literal("Durability: " + (getMaxDamage() - getDamageValue()) + " / " + getMaxDamage()));
            lines.add(Component.literal(String.valueOf(BuiltInRegistries.ITEM.getKey(getItem()))));
        }
        return lines;
    }

    public boolean isBarVisible() { return getItem().isBarVisible(this); }

    public int getBarWidth() { return getItem().getBarWidth(this); }

    public int getBarColor() { return getItem().getBarColor(this); }

    /**
     * Calls the item straight away here; the game's version also checks adventure-mode placement
     * rules and awards the item-used statistic on success.
     */
    public InteractionResult useOn(UseOnContext context) { return getItem().useOn(context); }

    public InteractionResult onItemUseFirst(UseOnContext context) { return getItem().onItemUseFirst(this, context); }

    public boolean doesSneakBypassUse(LevelReader level, BlockPos pos, Player player) {
        return isEmpty() || getItem().doesSneakBypassUse(this, level, pos, player);
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return getItem().use(level, player, hand);
    }

    public ItemStack finishUsingItem(Level level, LivingEntity livingEntity) {
        return getItem().finishUsingItem(this, level, livingEntity);
    }

    public void releaseUsing(Level level, LivingEntity livingEntity, int timeLeft) {
        getItem().releaseUsing(this, level, livingEntity, timeLeft);
    }

    public void onUseTick(Level level, LivingEntity livingEntity, int count) {
        getItem().onUseTick(level, livingEntity, this, count);
    }

    public int getUseDuration(LivingEntity entity) { return getItem().getUseDuration(this, entity); }

    public UseAnim getUseAnimation() { return getItem().getUseAnimation(this); }

    public boolean useOnRelease() { return getItem().useOnRelease(this); }

    public InteractionResult interactLivingEntity(Player player, LivingEntity entity, InteractionHand hand) {
        return getItem().interactLivingEntity(this, player, entity, hand);
    }

    public void inventoryTick(Level level, Entity entity, int slot, boolean selected) {
        if (popTime > 0) popTime--;
        if (!isEmpty()) getItem().inventoryTick(this, level, entity, slot, selected);
    }

    /**
     * The amount is ignored here; the game's version uses it to award the crafted-item statistic
     * before calling the item.
     */
    public void onCraftedBy(Level level, Player player, int amount) { getItem().onCraftedBy(this, level, player); }

    @Nullable
    public <T, C> T getCapability(ItemCapability<T, C> capability, @Nullable C context) {
        return capability.getCapability(this, context);
    }

    @Nullable
    public <T> T getCapability(ItemCapability<T, Void> capability) {
        return capability.getCapability(this, null);
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        if (a == b) return true;
        return a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        if (!a.is(b.getItem())) return false;
        if (a.isEmpty() && b.isEmpty()) return true;
        return a.components.patchEntries().equals(b.components.patchEntries());
    }

    /**
     * The registries argument is unused here and components are written through plain NbtOps,
     * whereas the game's version encodes the whole stack through its codec with registry-aware
     * ops.
     */
    public Tag save(HolderLookup.Provider registries) {
        if (isEmpty()) throw new IllegalStateException("Cannot encode empty ItemStack");
        return save(registries, new CompoundTag());
    }

    public Tag save(HolderLookup.Provider registries, Tag prefix) {
        if (isEmpty()) throw new IllegalStateException("Cannot encode empty ItemStack");
        CompoundTag tag = prefix instanceof CompoundTag c ? c : new CompoundTag();
        tag.putString("id", String.valueOf(BuiltInRegistries.ITEM.getKey(getItem())));
        tag.putInt("count", getCount());
        CompoundTag comps = new CompoundTag();
        for (Map.Entry<DataComponentType<?>, Optional<?>> e : components.patchEntries().entrySet()) {
            DataComponentType<?> type = e.getKey();
            ResourceLocation id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type);
            if (id == null || type.isTransient()) continue;
            if (e.getValue().isEmpty()) {
                comps.put("!" + id, new CompoundTag());
            } else {
                Tag value = encode(type, e.getValue().get());
                if (value != null) comps.put(id.toString(), value);
            }
        }
        if (!comps.isEmpty()) tag.put("components", comps);
        return tag;
    }

    public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
        if (!(tag instanceof CompoundTag c) || !c.contains("id")) return Optional.empty();
        Item air = Items.AIR;
        ResourceLocation id = ResourceLocation.tryParse(c.getString("id"));
        if (id == null || !BuiltInRegistries.ITEM.containsKey(id)) return Optional.empty();
        Item item = BuiltInRegistries.ITEM.get(id);
        if (item == null || item == air) return Optional.empty();
        // Any positive count passes here, while the game's codec only accepts counts from 1 to 99.
        int count = c.contains("count") ? c.getInt("count") : 1;
        if (count <= 0) return Optional.empty();
        ItemStack stack = new ItemStack(item, count);
        if (c.contains("components")) {
            CompoundTag comps = c.getCompound("components");
            Map<DataComponentType<?>, Optional<?>> patch = new LinkedHashMap<>();
            for (String key : comps.getAllKeys()) {
                boolean removed = key.startsWith("!");
                ResourceLocation typeId = ResourceLocation.tryParse(removed ? key.substring(1) : key);
                DataComponentType<?> type = typeId == null ? null : BuiltInRegistries.DATA_COMPONENT_TYPE.get(typeId);
                if (type == null) return Optional.empty();
                if (removed) {
                    patch.put(type, Optional.empty());
                } else {
                    Optional<?> value = decode(type, comps.get(key));
                    if (value.isEmpty()) return Optional.empty();
                    patch.put(type, value);
                }
            }
            stack.components.restorePatch(patch);
        }
        return Optional.of(stack);
    }

    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        return tag.isEmpty() ? EMPTY : parse(registries, tag).orElse(EMPTY);
    }

    private static Codec<ItemStack> codec(boolean optional) {
        return Codec.of(new Encoder<ItemStack>() {
            @Override
            public <T> DataResult<T> encode(ItemStack stack, DynamicOps<T> ops, T prefix) {
                if (stack.isEmpty()) {
                    return optional ? DataResult.success(ops.emptyMap()) : DataResult.error(() -> "Empty ItemStack not allowed");
                }
                return DataResult.success(NbtOps.INSTANCE.convertTo(ops, stack.save(null)));
            }
        }, new Decoder<ItemStack>() {
            @Override
            public <T> DataResult<Pair<ItemStack, T>> decode(DynamicOps<T> ops, T input) {
                Tag tag = ops.convertTo(NbtOps.INSTANCE, input);
                if (optional && tag instanceof CompoundTag c && c.isEmpty()) return DataResult.success(Pair.of(EMPTY, ops.empty()));
                Optional<ItemStack> stack = ItemStack.parse(null, tag);
                return stack.isPresent() ? DataResult.success(Pair.of(stack.get(), ops.empty()))
                        : DataResult.error(() -> "Not a valid item stack: " + tag);
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Nullable
    private static <T> Tag encode(DataComponentType<T> type, Object value) {
        return type.codecOrThrow().encodeStart(NbtOps.INSTANCE, (T) value).result().orElse(null);
    }

    private static <T> Optional<T> decode(DataComponentType<T> type, Tag tag) {
        if (type.codec() == null) return Optional.empty();
        return type.codec().parse(NbtOps.INSTANCE, tag).result();
    }

    private static ItemStack readStack(RegistryFriendlyByteBuf buf) {
        int count = buf.readVarInt();
        if (count <= 0) return EMPTY;
        Item item = BuiltInRegistries.ITEM.byId(buf.readVarInt());
        ItemStack stack = new ItemStack(item, count);
        Map<DataComponentType<?>, Optional<?>> patch = new LinkedHashMap<>();
        int added = buf.readVarInt();
        int removed = buf.readVarInt();
        for (int i = 0; i < added; i++) {
            DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.byId(buf.readVarInt());
            patch.put(type, Optional.of(Objects.requireNonNull(type.streamCodec(), "not synced: " + type).decode(buf)));
        }
        for (int i = 0; i < removed; i++) {
            patch.put(BuiltInRegistries.DATA_COMPONENT_TYPE.byId(buf.readVarInt()), Optional.empty());
        }
        stack.components.restorePatch(patch);
        return stack;
    }

    private static void writeStack(RegistryFriendlyByteBuf buf, ItemStack stack) {
        if (stack.isEmpty()) {
            buf.writeVarInt(0);
            return;
        }
        buf.writeVarInt(stack.getCount());
        buf.writeVarInt(BuiltInRegistries.ITEM.getId(stack.getItem()));
        List<Map.Entry<DataComponentType<?>, Optional<?>>> added = new ArrayList<>();
        List<DataComponentType<?>> removed = new ArrayList<>();
        for (Map.Entry<DataComponentType<?>, Optional<?>> e : stack.components.patchEntries().entrySet()) {
            if (e.getValue().isEmpty()) removed.add(e.getKey());
            else if (e.getKey().streamCodec() != null) added.add(e);
        }
        buf.writeVarInt(added.size());
        buf.writeVarInt(removed.size());
        for (Map.Entry<DataComponentType<?>, Optional<?>> e : added) {
            buf.writeVarInt(BuiltInRegistries.DATA_COMPONENT_TYPE.getId(e.getKey()));
            writeComponent(buf, e.getKey(), e.getValue().get());
        }
        for (DataComponentType<?> type : removed) buf.writeVarInt(BuiltInRegistries.DATA_COMPONENT_TYPE.getId(type));
    }

    @SuppressWarnings("unchecked")
    private static <T> void writeComponent(RegistryFriendlyByteBuf buf, DataComponentType<T> type, Object value) {
        type.streamCodec().encode(buf, (T) value);
    }

    @Override
    public String toString() { return getCount() + " " + getItem(); }
}
