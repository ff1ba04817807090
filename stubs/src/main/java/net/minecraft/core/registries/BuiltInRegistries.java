// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.core.registries;

import net.minecraft.core.DefaultedMappedRegistry;
import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;

public class BuiltInRegistries {
    /**
     * Each registry starts empty and gets entries only when a class such as ParticleTypes or
     * DataComponents is first loaded; the game's bootstrap fills and freezes them up front.
     */
    public static final Registry<Registry<?>> REGISTRY =
            new MappedRegistry<>(ResourceKey.<Registry<?>>createRegistryKey(Registries.ROOT_REGISTRY_NAME));

    public static final DefaultedRegistry<Block> BLOCK = defaulted(Registries.BLOCK, "air");
    public static final DefaultedRegistry<Item> ITEM = defaulted(Registries.ITEM, "air");
    public static final DefaultedRegistry<Fluid> FLUID = defaulted(Registries.FLUID, "empty");
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = simple(Registries.BLOCK_ENTITY_TYPE);
    public static final Registry<MobEffect> MOB_EFFECT = simple(Registries.MOB_EFFECT);
    public static final DefaultedRegistry<EntityType<?>> ENTITY_TYPE = defaulted(Registries.ENTITY_TYPE, "pig");
    public static final Registry<SoundEvent> SOUND_EVENT = simple(Registries.SOUND_EVENT);
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = simple(Registries.DATA_COMPONENT_TYPE);
    public static final Registry<PoiType> POINT_OF_INTEREST_TYPE = simple(Registries.POINT_OF_INTEREST_TYPE);
    public static final DefaultedRegistry<VillagerProfession> VILLAGER_PROFESSION = defaulted(Registries.VILLAGER_PROFESSION, "none");
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = simple(Registries.CREATIVE_MODE_TAB);
    public static final Registry<Attribute> ATTRIBUTE = simple(Registries.ATTRIBUTE);
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = simple(Registries.PARTICLE_TYPE);

    private BuiltInRegistries() {}

    private static <T> Registry<T> simple(ResourceKey<? extends Registry<T>> key) {
        return enter(new MappedRegistry<>(key));
    }

    private static <T> DefaultedRegistry<T> defaulted(ResourceKey<? extends Registry<T>> key, String defaultId) {
        return enter(new DefaultedMappedRegistry<>(defaultId, key));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <R extends Registry<?>> R enter(R registry) {
        ((MappedRegistry) REGISTRY).register(ResourceKey.create((ResourceKey) REGISTRY.key(), registry.key().location()), registry);
        return registry;
    }
}
