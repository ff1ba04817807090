// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.neoforged.neoforge.event.village;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.neoforged.bus.api.Event;

public class WandererTradesEvent extends Event {
    protected final List<VillagerTrades.ItemListing> generic;
    protected final List<VillagerTrades.ItemListing> rare;

    public WandererTradesEvent(List<VillagerTrades.ItemListing> generic, List<VillagerTrades.ItemListing> rare) {
        this.generic = generic;
        this.rare = rare;
    }

    /**
     * NeoForge's event has no such constructor; this one starts with two empty mutable lists.
     */
    public WandererTradesEvent() {
        this(new ArrayList<>(), new ArrayList<>());
    }

    public List<VillagerTrades.ItemListing> getGenericTrades() { return generic; }

    public List<VillagerTrades.ItemListing> getRareTrades() { return rare; }
}
