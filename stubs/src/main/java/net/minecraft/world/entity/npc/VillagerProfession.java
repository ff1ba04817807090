// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.entity.npc;

import com.google.common.collect.ImmutableSet;
import java.util.function.Predicate;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import org.jetbrains.annotations.Nullable;

public record VillagerProfession(String name, Predicate<Holder<PoiType>> heldJobSite, Predicate<Holder<PoiType>> acquirableJobSite,
                                 ImmutableSet<Item> requestedItems, ImmutableSet<Block> secondaryPoi, @Nullable SoundEvent workSound) {
    /**
     * NONE accepts no job site here, whereas Minecraft's NONE accepts any acquirable job site so
     * that jobless villagers can take work.
     */
    public static final VillagerProfession NONE = Registry.register(BuiltInRegistries.VILLAGER_PROFESSION,
            ResourceLocation.withDefaultNamespace("none"),
            new VillagerProfession("none", poi -> false, poi -> false, ImmutableSet.of(), ImmutableSet.of(), null));

    @Override
    public String toString() { return name; }
}
