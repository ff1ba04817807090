// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import java.util.function.UnaryOperator;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Rarity;

public class DataComponents {
    private static final Codec<Component> PLAIN_TEXT_CODEC = Codec.STRING.xmap(s -> (Component) Component.literal(s), Component::getString);

    /**
     * These use plain INT with no range check, unlike the game's codecs for stack size, max damage
     * and damage.
     */
    public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size",
            b -> b.persistent(Codec.INT).networkSynchronized(ByteBufCodecs.VAR_INT));
    public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage",
            b -> b.persistent(Codec.INT).networkSynchronized(ByteBufCodecs.VAR_INT));
    public static final DataComponentType<Integer> DAMAGE = register("damage",
            b -> b.persistent(Codec.INT).networkSynchronized(ByteBufCodecs.VAR_INT));

    /**
     * Keeps plain text only, so styling is lost, unlike the game's component codecs.
     */
    public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name",
            b -> b.persistent(PLAIN_TEXT_CODEC).networkSynchronized(ByteBufCodecs.STRING_UTF8.map(s -> (Component) Component.literal(s), Component::getString)));
    public static final DataComponentType<Component> ITEM_NAME = register("item_name",
            b -> b.persistent(PLAIN_TEXT_CODEC).networkSynchronized(ByteBufCodecs.STRING_UTF8.map(s -> (Component) Component.literal(s), Component::getString)));
    public static final DataComponentType<Rarity> RARITY = register("rarity",
            b -> b.persistent(Rarity.CODEC).networkSynchronized(Rarity.STREAM_CODEC));
    public static final DataComponentType<Integer> REPAIR_COST = register("repair_cost",
            b -> b.persistent(Codec.INT).networkSynchronized(ByteBufCodecs.VAR_INT));

    /**
     * The game's common set also holds empty lore, enchantments and attribute modifiers.
     */
    public static final DataComponentMap COMMON_ITEM_COMPONENTS = DataComponentMap.builder()
            .set(MAX_STACK_SIZE, 64)
            .set(RARITY, Rarity.COMMON)
            .set(REPAIR_COST, 0)
            .build();

    private static <T> DataComponentType<T> register(String name, UnaryOperator<DataComponentType.Builder<T>> builder) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, ResourceLocation.withDefaultNamespace(name),
                builder.apply(DataComponentType.builder()).build());
    }
}
