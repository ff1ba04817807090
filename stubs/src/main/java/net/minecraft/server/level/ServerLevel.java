// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

import org.jetbrains.annotations.Nullable;

/**
 * Steps day time on every tick, where the host skips that step when the daylight-cycle game rule
 * is off.
 */
public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false, null);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(server.registryAccess());
    }

    /** After a restart: the blocks and the saved data that the stopped server's level wrote. */
    public void loadFrom(ServerLevel old) {
        loadBlocksFrom(old);
        dataStorage.loadAll(old.dataStorage.saveAll());
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    public ServerLevel getLevel() {
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<ServerPlayer> players() {
        List<ServerPlayer> l = new ArrayList<>();
        for (Entity e : entities) if (e instanceof ServerPlayer p && !p.isRemoved()) l.add(p);
        return l;
    }

    public List<ServerPlayer> getPlayers(Predicate<? super ServerPlayer> filter) {
        List<ServerPlayer> l = new ArrayList<>();
        for (ServerPlayer p : players()) if (filter.test(p)) l.add(p);
        return l;
    }

    @Nullable
    public Entity getEntity(UUID uuid) {
        for (Entity e : entities) if (e.getUUID().equals(uuid)) return e;
        return null;
    }

    public void addNewPlayer(ServerPlayer player) {
        addFreshEntity(player);
    }

    public void addDuringTeleport(Entity entity) {
        addFreshEntity(entity);
    }

    public void removePlayerImmediately(ServerPlayer player, Entity.RemovalReason reason) {
        player.remove(reason);
        entities.remove(player);
    }

    /**
     * clearTime and weatherTime are ignored here, while the host stores both in the level's
     * weather data.
     */
    public void setWeatherParameters(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        this.rainLevel = raining ? 1.0F : 0.0F;
        this.thunderLevel = thundering ? 1.0F : 0.0F;
    }

    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count,
                                                         double xOffset, double yOffset, double zOffset, double speed) {
        // Sends nothing and counts every player in the level, where the host counts only the
        // players in range that it sent the particles to.
        return players().size();
    }

    public <T extends ParticleOptions> boolean sendParticles(ServerPlayer player, T type, boolean longDistance,
                                                             double x, double y, double z, int count,
                                                             double xOffset, double yOffset, double zOffset, double speed) {
        // Always true, where the host gives false for a player in another level or out of range.
        return true;
    }

    public void tick() {
        gameTime++;
        dayTime++;
        runScheduledTicks();
        for (BlockEntity be : standInBlockEntities()) {
            if (be.isRemoved() || be.getLevel() != this) continue;
            BlockPos pos = be.getBlockPos();
            BlockState state = getBlockState(pos);
            if (!be.getType().isValid(state)) continue;
            tickBlockEntity(state, be);
        }
        for (Entity e : new ArrayList<>(entities)) {
            if (!(e instanceof Player) && !e.isRemoved()) e.tick();
        }
        entities.removeIf(Entity::isRemoved);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void tickBlockEntity(BlockState state, BlockEntity be) {
        BlockEntityTicker ticker = state.getTicker(this, be.getType());
        if (ticker != null) ticker.tick(this, be.getBlockPos(), state, be);
    }

    private void runScheduledTicks() {
        List<ScheduledTick> due = new ArrayList<>();
        for (Iterator<ScheduledTick> it = scheduledTicks.iterator(); it.hasNext(); ) {
            ScheduledTick t = it.next();
            if (t.due() <= gameTime) {
                due.add(t);
                it.remove();
            }
        }
        for (ScheduledTick t : due) {
            BlockState s = getBlockState(t.pos());
            if (t.block() != null && s.is(t.block())) s.tick(this, t.pos(), random);
        }
    }
}
