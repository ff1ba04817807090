// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.neoforged.neoforge.event.village;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.neoforged.bus.api.Event;

public class VillagerTradesEvent extends Event {
    protected final Int2ObjectMap<List<VillagerTrades.ItemListing>> trades;
    protected final VillagerProfession type;

    public VillagerTradesEvent(Int2ObjectMap<List<VillagerTrades.ItemListing>> trades, VillagerProfession type) {
        this.trades = trades;
        this.type = type;
    }

    /**
     * NeoForge's event has no such constructor; it prefills empty lists for levels 1 to 5, so
     * getTrades().get(level) is non-null for those levels.
     */
    public VillagerTradesEvent(VillagerProfession type) {
        this(emptyLevels(), type);
    }

    private static Int2ObjectMap<List<VillagerTrades.ItemListing>> emptyLevels() {
        Int2ObjectMap<List<VillagerTrades.ItemListing>> m = new Int2ObjectOpenHashMap<>();
        for (int level = 1; level <= 5; level++) m.put(level, new ArrayList<>());
        return m;
    }

    public Int2ObjectMap<List<VillagerTrades.ItemListing>> getTrades() { return trades; }

    public VillagerProfession getType() { return type; }
}
