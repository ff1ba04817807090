package com.obtetec.pgweed.progression;

import com.obtetec.pgweed.blockentity.WeedPotBlockEntity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.Nullable;

/**
 * The cross-dimension set of pots each player has growing: a pot gets
 * registered when it's planted and drops out when the crop comes out.
 *
 * The set is self-pruning: count() re-checks each registered pot
 * against its block entity and forgets the ones that have been broken,
 * emptied or taken over some other way. Pots in unloaded chunks can't
 * be checked and are kept.
 */
public class PotRegistry extends SavedData {
    private static final String NAME = "pgweed_pots";

    /**
     * Owner UUID to the set of pot keys built by key() below.
     */
    private final Map<UUID, Set<String>> pots = new HashMap<>();

    public static PotRegistry get(Level level) {
        MinecraftServer server = level.getServer();
        // On the client each call returns a fresh empty instance, so nothing added there is kept.
        if (server == null) return new PotRegistry(); // client-side throwaway copy
        // Held on the overworld so one registry covers pots in every dimension.
        return server.overworld().getDataStorage().computeIfAbsent(
                new Factory<>(PotRegistry::new, PotRegistry::load, null), NAME);
    }

    private static String key(Level level, BlockPos pos) {
        // E.g. "minecraft:overworld|10|64|-3"; gone() splits on '|' and expects exactly four
        // parts.
        return level.dimension().location() + "|" + pos.getX() + "|" + pos.getY() + "|" + pos.getZ();
    }

    public void add(UUID owner, Level level, BlockPos pos) {
        // A duplicate add changes nothing and doesn't mark the data dirty.
        if (pots.computeIfAbsent(owner, k -> new HashSet<>()).add(key(level, pos))) setDirty();
    }

    public void remove(UUID owner, Level level, BlockPos pos) {
        Set<String> s = pots.get(owner);
        if (s != null && s.remove(key(level, pos))) {
            // Empty sets are dropped so count() sees null and returns 0, and save() writes no
            // empty lists.
            if (s.isEmpty()) pots.remove(owner);
            setDirty();
        }
    }

    /** How many pots the player is really growing right now. */
    public int count(@Nullable MinecraftServer server, UUID owner) {
        Set<String> s = pots.get(owner);
        if (s == null) return 0;
        // Without a server nothing is pruned and the raw size is returned.
        if (server != null) {
            Iterator<String> it = s.iterator();
            while (it.hasNext()) {
                // Removal goes through the iterator so the set can be changed while walking it.
                if (gone(server, it.next(), owner)) {
                    it.remove();
                    setDirty();
                }
            }
        }
        return s.size();
    }

    /** True when the registered key can be proven to not be growing. */
    private static boolean gone(MinecraftServer server, String key, UUID owner) {
        String[] parts = key.split("\\|");
        // Keys that can't be parsed count as gone and get pruned.
        if (parts.length != 4) return true;
        ResourceLocation dimId = ResourceLocation.tryParse(parts[0]);
        if (dimId == null) return true;
        ServerLevel level = server.getLevel(ResourceKey.create(Registries.DIMENSION, dimId));
        if (level == null) return true; // that world no longer exists
        BlockPos pos;
        try {
            pos = new BlockPos(Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), Integer.parseInt(parts[3]));
        } catch (NumberFormatException e) {
            return true;
        }
        // A pot in an unloaded chunk is kept, since its state can't be read.
        if (!level.isLoaded(pos)) return false; // can't see it = don't know, give it the benefit
        // Gone if the block entity is no longer a pot, the pot isn't growing, or another player
        // owns it.
        return !(level.getBlockEntity(pos) instanceof WeedPotBlockEntity pot)
                || !pot.isGrowing() || !owner.equals(pot.owner());
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        CompoundTag all = new CompoundTag();
        pots.forEach((owner, set) -> {
            ListTag list = new ListTag();
            for (String k : set) list.add(StringTag.valueOf(k));
            all.put(owner.toString(), list);
        });
        tag.put("Pots", all);
        return tag;
    }

    private static PotRegistry load(CompoundTag tag, HolderLookup.Provider registries) {
        PotRegistry r = new PotRegistry();
        CompoundTag all = tag.getCompound("Pots");
        for (String owner : all.getAllKeys()) {
            UUID id;
            try {
                id = UUID.fromString(owner);
            } catch (IllegalArgumentException e) {
                // Non-UUID owner keys are skipped rather than failing the whole load.
                continue;
            }
            ListTag list = all.getList(owner, Tag.TAG_STRING);
            Set<String> set = new HashSet<>();
            for (int i = 0; i < list.size(); i++) set.add(list.getString(i));
            // Empty lists aren't restored, matching remove(), which drops owners with no pots.
            if (!set.isEmpty()) r.pots.put(id, set);
        }
        return r;
    }
}
