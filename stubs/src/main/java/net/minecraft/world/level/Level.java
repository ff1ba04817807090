// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.capabilities.BlockCapability;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

import org.jetbrains.annotations.Nullable;

public abstract class Level implements LevelAccessor, AutoCloseable {
    public static final ResourceKey<Level> OVERWORLD = key("overworld");
    public static final ResourceKey<Level> NETHER = key("the_nether");
    public static final ResourceKey<Level> END = key("the_end");

    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    private final ResourceKey<Level> dimension;
    @Nullable
    private final Level shared;
    private final Map<BlockPos, BlockState> blocks;
    private final Map<BlockPos, BlockEntity> blockEntities;
    protected final List<Entity> entities = new ArrayList<>();

    protected final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    protected long gameTime;
    protected long dayTime;
    protected float rainLevel;
    protected float thunderLevel;
    private int skyLight = 15;
    @Nullable
    private DamageSources damageSources;

    /**
     * Given shareBlocksWith, both levels use one block and block-entity map, and this one defers
     * time, weather, sky light, registries and unknown entity ids to it; Minecraft has no such
     * link.
     */
    protected Level(ResourceKey<Level> dimension, boolean isClientSide, @Nullable Level shareBlocksWith) {
        this.dimension = dimension;
        this.isClientSide = isClientSide;
        this.shared = shareBlocksWith;
        this.blocks = shareBlocksWith != null ? shareBlocksWith.blocks : new HashMap<>();
        this.blockEntities = shareBlocksWith != null ? shareBlocksWith.blockEntities : new HashMap<>();
    }

    private static ResourceKey<Level> key(String path) {
        return ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace(path));
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    @Override
    public boolean isClientSide() {
        return isClientSide;
    }

    @Nullable
    @Override
    public MinecraftServer getServer() {
        return null;
    }

    @Override
    public RandomSource getRandom() {
        return random;
    }

    @Override
    public RegistryAccess registryAccess() {
        MinecraftServer server = getServer();
        if (server != null) return server.registryAccess();
        // Without a server or shared level only the built-in registries remain, unlike Minecraft,
        // whose level keeps the registry access it was built with.
        if (shared != null) return shared.registryAccess();
        return RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY);
    }

    public DamageSources damageSources() {
        if (damageSources == null) damageSources = new DamageSources(registryAccess());
        return damageSources;
    }

    @Override
    public void close() {
    }

    public boolean isLoaded(BlockPos pos) {
        // Any position inside the build height counts as loaded; Minecraft also needs its chunk
        // loaded.
        return !isOutsideBuildHeight(pos);
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState s = blocks.get(pos);
        return s == null ? Blocks.AIR.defaultBlockState() : s;
    }

    @Override
    public FluidState getFluidState(BlockPos pos) {
        return getBlockState(pos).getFluidState();
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        return setBlock(pos, state, flags, Block.UPDATE_LIMIT);
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        if (isOutsideBuildHeight(pos)) return false;
        pos = pos.immutable();
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        Block block = state.getBlock();
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
        boolean moved = (flags & Block.UPDATE_MOVE_BY_PISTON) != 0;
        boolean hadEntity = old.hasBlockEntity();
        if (!isClientSide) {
            old.onRemove(this, pos, state, moved);
        } else if ((!old.is(block) || !state.hasBlockEntity()) && hadEntity) {
            removeBlockEntity(pos);
        }
        if (getBlockState(pos) != state) return true;
        if (!isClientSide) state.onPlace(this, pos, old, moved);
        if (state.hasBlockEntity()) {
            BlockEntity be = blockEntities.get(pos);
            if (be != null && !be.isValidBlockState(state)) {
                removeBlockEntity(pos);
                be = null;
            }
            if (be == null) {
                BlockEntity made = ((EntityBlock) block).newBlockEntity(pos, state);
                if (made != null) setBlockEntity(made);
            } else {
                be.setBlockState(state);
            }
        }
        // Around this neighbour and shape phase Minecraft also calls sendBlockUpdated and
        // updateIndirectNeighbourShapes; this stub does not.
        if ((flags & Block.UPDATE_NEIGHBORS) != 0) {
            blockUpdated(pos, old.getBlock());
            if (!isClientSide && state.hasAnalogOutputSignal()) updateNeighbourForOutputSignal(pos, block);
        }
        if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0 && recursionLeft > 0) {
            updateNeighbourShapes(pos, state, flags & ~(Block.UPDATE_NEIGHBORS | Block.UPDATE_SUPPRESS_DROPS), recursionLeft - 1);
        }
        return true;
    }

    private void updateNeighbourShapes(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        for (Direction d : UPDATE_ORDER) {
            BlockPos np = pos.relative(d);
            BlockState ns = getBlockState(np);
            BlockState updated = ns.updateShape(d.getOpposite(), state, this, np, pos);
            if (updated != ns) {
                if (updated.isAir()) {
                    // Runs on the client too, unlike Minecraft's Block.updateOrDestroy, which
                    // destroys only on the server.
                    if (!ns.isAir()) destroyBlock(np, (flags & Block.UPDATE_SUPPRESS_DROPS) == 0, null, recursionLeft);
                } else {
                    setBlock(np, updated, flags & ~Block.UPDATE_SUPPRESS_DROPS, recursionLeft);
                }
            }
        }
    }

    /**
     * Shape updates here use this order too; Minecraft's shape pass goes west, east, north, south,
     * down, up.
     */
    private static final Direction[] UPDATE_ORDER = {Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP,
            Direction.NORTH, Direction.SOUTH};

    @Override
    public boolean removeBlock(BlockPos pos, boolean movedByPiston) {
        FluidState fluid = getFluidState(pos);
        return setBlock(pos, fluid.createLegacyBlock(), Block.UPDATE_ALL | (movedByPiston ? Block.UPDATE_MOVE_BY_PISTON : 0));
    }

    @Override
    public boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity entity, int recursionLeft) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        FluidState fluid = getFluidState(pos);
        // Data is 0 here; Minecraft passes the destroyed state's id.
        levelEvent(2001, pos, 0);
        if (dropBlock) {
            BlockEntity be = state.hasBlockEntity() ? getBlockEntity(pos) : null;
            Block.dropResources(state, this, pos, be, entity, net.minecraft.world.item.ItemStack.EMPTY);
        }
        return setBlock(pos, fluid.createLegacyBlock(), Block.UPDATE_ALL, recursionLeft);
    }

    @Override
    public void blockUpdated(BlockPos pos, Block block) {
        updateNeighborsAt(pos, block);
    }

    public void updateNeighborsAt(BlockPos pos, Block block) {
        // Neighbours react at once, nesting calls; Minecraft queues them through a
        // CollectingNeighborUpdater with a chain limit.
        for (Direction d : UPDATE_ORDER) neighborChanged(pos.relative(d), block, pos);
    }

    public void neighborChanged(BlockPos pos, Block block, BlockPos fromPos) {
        if (isClientSide) return;
        getBlockState(pos).handleNeighborChanged(this, pos, block, fromPos, false);
    }

    /**
     * This and the two methods below are empty; Minecraft notifies comparators, sends the change
     * to clients and marks the chunk unsaved.
     */
    public void updateNeighbourForOutputSignal(BlockPos pos, Block block) {
    }

    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public void blockEntityChanged(BlockPos pos) {
    }

    @Override
    public void scheduleTick(BlockPos pos, Block block, int delay) {
        // Ticks are only recorded; nothing in this class runs them.
        scheduledTicks.add(new ScheduledTick(pos.immutable(), block, null, getGameTime() + delay));
    }

    @Override
    public void scheduleTick(BlockPos pos, Fluid fluid, int delay) {
        scheduledTicks.add(new ScheduledTick(pos.immutable(), null, fluid, getGameTime() + delay));
    }

    protected record ScheduledTick(BlockPos pos, @Nullable Block block, @Nullable Fluid fluid, long due) {
    }

    @Nullable
    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        // Only a stored entity is returned; Minecraft creates a missing one on demand.
        BlockEntity be = blockEntities.get(pos);
        if (be != null && be.isRemoved()) {
            blockEntities.remove(pos);
            return null;
        }
        return be;
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        BlockPos pos = blockEntity.getBlockPos();
        if (!getBlockState(pos).hasBlockEntity()) return;
        blockEntity.setLevel(this);
        blockEntity.clearRemoved();
        BlockEntity old = blockEntities.put(pos, blockEntity);
        if (old != null && old != blockEntity) old.setRemoved();
        blockEntity.onLoad();
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.setRemoved();
    }

    /** A restart reads a level back from its files: its blocks, then each block entity through its saved tag. */
    protected void loadBlocksFrom(Level old) {
        blocks.putAll(old.blocks);
        old.blockEntities.forEach((pos, be) -> {
            BlockEntity copy = be.getType().create(pos, be.getBlockState());
            copy.setLevel(this);
            copy.loadWithComponents(be.saveWithoutMetadata(registryAccess()), registryAccess());
            blockEntities.put(pos, copy);
        });
    }

    public List<BlockEntity> standInBlockEntities() {
        return new ArrayList<>(blockEntities.values());
    }

    /**
     * Empty here, where NeoForge notifies cached capability lookups.
     */
    public void invalidateCapabilities(BlockPos pos) {
    }

    @Nullable
    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, @Nullable C context) {
        BlockState state = getBlockState(pos);
        return capability.getCapability(this, pos, state, state.hasBlockEntity() ? getBlockEntity(pos) : null, context);
    }

    @Nullable
    public <T> T getCapability(BlockCapability<T, Void> capability, BlockPos pos) {
        return getCapability(capability, pos, (Void) null);
    }

    @Nullable
    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, @Nullable BlockState state,
                                  @Nullable BlockEntity blockEntity, @Nullable C context) {
        return capability.getCapability(this, pos, state, blockEntity, context);
    }

    public int getSignal(BlockPos pos, Direction direction) {
        BlockState state = getBlockState(pos);
        int i = state.getSignal(this, pos, direction);
        return state.isRedstoneConductor(this, pos) ? Math.max(i, getDirectSignalTo(pos)) : i;
    }

    public int getDirectSignal(BlockPos pos, Direction direction) {
        return getBlockState(pos).getDirectSignal(this, pos, direction);
    }

    public int getDirectSignalTo(BlockPos pos) {
        int best = 0;
        for (Direction d : Direction.values()) {
            best = Math.max(best, getDirectSignal(pos.relative(d), d));
            if (best >= 15) return 15;
        }
        return best;
    }

    public boolean hasNeighborSignal(BlockPos pos) {
        for (Direction d : Direction.values()) if (getSignal(pos.relative(d), d) > 0) return true;
        return false;
    }

    @Override
    public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved() || entities.contains(entity)) return false;
        for (Entity e : entities) if (e.getUUID().equals(entity.getUUID()) && !e.isRemoved()) return false;
        entity.setLevel(this);
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled()) return false;
        entities.add(entity);
        return true;
    }

    public void standInRemoveEntity(Entity entity) {
        entities.remove(entity);
    }

    @Nullable
    public Entity getEntity(int id) {
        for (Entity e : entities) if (e.getId() == id) return e;
        return shared != null ? shared.getEntity(id) : null;
    }

    public Iterable<Entity> getAllEntities() {
        return new ArrayList<>(entities);
    }

    @Override
    public List<? extends Player> players() {
        List<Player> l = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p && !p.isRemoved()) l.add(p);
        return l;
    }

    @Nullable
    public Player getNearestPlayer(double x, double y, double z, double distance, boolean creativePlayers) {
        Player best = null;
        double bestD = Double.MAX_VALUE;
        for (Player p : players()) {
            if (!creativePlayers && (p.isCreative() || p.isSpectator())) continue;
            double d = p.distanceToSqr(x, y, z);
            if ((distance < 0 || d < distance * distance) && d < bestD) {
                bestD = d;
                best = p;
            }
        }
        return best;
    }

    @Nullable
    public Player getNearestPlayer(Entity entity, double distance) {
        return getNearestPlayer(entity.getX(), entity.getY(), entity.getZ(), distance, false);
    }

    public List<Entity> getEntities(@Nullable Entity except, AABB box) {
        return getEntities(except, box, e -> true);
    }

    @Override
    public List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> l = new ArrayList<>();
        for (Entity e : entities) {
            // Minecraft's version also returns multipart sub-entities; this scan does not.
            if (e != except && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(e)) l.add(e);
        }
        return l;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> clazz, AABB box) {
        return getEntitiesOfClass(clazz, box, e -> true);
    }

    @Override
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> clazz, AABB box, Predicate<? super T> filter) {
        List<T> l = new ArrayList<>();
        for (Entity e : entities) {
            if (clazz.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box)) {
                T t = clazz.cast(e);
                if (filter.test(t)) l.add(t);
            }
        }
        return l;
    }

    public boolean noCollision(AABB box) {
        return noCollision(null, box);
    }

    public boolean noCollision(@Nullable Entity entity, AABB box) {
        CollisionContext ctx = entity == null ? CollisionContext.empty() : CollisionContext.of(entity);
        int x0 = (int) Math.floor(box.minX - 1.0E-7) - 1, x1 = (int) Math.floor(box.maxX + 1.0E-7) + 1;
        int y0 = (int) Math.floor(box.minY - 1.0E-7) - 1, y1 = (int) Math.floor(box.maxY + 1.0E-7) + 1;
        int z0 = (int) Math.floor(box.minZ - 1.0E-7) - 1, z1 = (int) Math.floor(box.maxZ + 1.0E-7) + 1;
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    BlockPos p = new BlockPos(x, y, z);
                    BlockState s = getBlockState(p);
                    if (s.isAir()) continue;
                    VoxelShape shape = s.getCollisionShape(this, p, ctx);
                    // Only block shapes count; Minecraft's CollisionGetter also fails on colliding
                    // entities and the world border.
                    for (AABB b : shape.toAabbs()) if (b.move(x, y, z).intersects(box)) return false;
                }
            }
        }
        return true;
    }

    public long getGameTime() {
        return shared != null ? shared.getGameTime() : gameTime;
    }

    public long getDayTime() {
        return shared != null ? shared.getDayTime() : dayTime;
    }

    @Override
    public long dayTime() {
        return getDayTime();
    }

    private boolean hasFixedTime() {
        return dimension == NETHER || dimension == END;
    }

    public float getTimeOfDay(float partialTick) {
        if (hasFixedTime()) return dimension == END ? 0.0F : 0.5F;
        double d0 = frac(getDayTime() / 24000.0 - 0.25);
        double d1 = 0.5 - Math.cos(d0 * Math.PI) / 2.0;
        return (float) (d0 * 2.0 + d1) / 3.0F;
    }

    private static double frac(double v) {
        return v - Math.floor(v);
    }

    @Override
    public int getSkyDarken() {
        double rain = 1.0 - getRainLevel(1.0F) * 5.0F / 16.0;
        double thunder = 1.0 - getThunderLevel(1.0F) * 5.0F / 16.0;
        double sun = 0.5 + 2.0 * Math.max(-0.25, Math.min(0.25, Math.cos(getTimeOfDay(1.0F) * (float) (Math.PI * 2))));
        return (int) ((1.0 - sun * rain * thunder) * 11.0);
    }

    public boolean isDay() {
        return !hasFixedTime() && getSkyDarken() < 4;
    }

    /**
     * partialTick is ignored, here and in getThunderLevel; Minecraft interpolates from the
     * previous tick.
     */
    public float getRainLevel(float partialTick) {
        return shared != null ? shared.getRainLevel(partialTick) : rainLevel;
    }

    public float getThunderLevel(float partialTick) {
        return shared != null ? shared.getThunderLevel(partialTick) : thunderLevel * getRainLevel(partialTick);
    }

    public boolean isRaining() {
        return getRainLevel(1.0F) > 0.2;
    }

    public boolean isRainingAt(BlockPos pos) {
        // Minecraft also requires no motion-blocking block above and a biome that rains.
        return isRaining() && canSeeSky(pos);
    }

    private int skyLight() {
        return shared != null ? shared.skyLight() : skyLight;
    }

    @Override
    public int getBrightness(LightLayer layer, BlockPos pos) {
        // No light engine: sky light is the stored level only in the overworld with no
        // skylight-stopping block from pos upward, and block light ignores opacity, so an emitter
        // of 14 at Manhattan distance 3 gives 11 even through walls.
        if (layer == LightLayer.SKY) {
            if (dimension != OVERWORLD) return 0;
            for (int y = pos.getY(); y < getMaxBuildHeight(); y++) {
                BlockPos p = new BlockPos(pos.getX(), y, pos.getZ());
                BlockState s = getBlockState(p);
                if (!s.isAir() && !s.propagatesSkylightDown(this, p)) return 0;
            }
            return skyLight();
        }
        int best = 0;
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            int emit = e.getValue().getLightEmission(this, e.getKey());
            if (emit <= best) continue;
            BlockPos p = e.getKey();
            int dist = Math.abs(p.getX() - pos.getX()) + Math.abs(p.getY() - pos.getY()) + Math.abs(p.getZ() - pos.getZ());
            best = Math.max(best, emit - dist);
        }
        return best;
    }

    @Override
    public int getRawBrightness(BlockPos pos, int amount) {
        return Math.max(getBrightness(LightLayer.SKY, pos) - amount, getBrightness(LightLayer.BLOCK, pos));
    }

    public BlockPos getSharedSpawnPos() {
        // Fixed; Minecraft reads it from level data.
        return new BlockPos(0, 64, 0);
    }

    /**
     * These sound, particle and level-event methods all do nothing here.
     */
    @Override
    public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void playSound(@Nullable Entity entity, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void playSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {
    }

    public void playSound(@Nullable Player player, double x, double y, double z, Holder<SoundEvent> sound,
                          SoundSource source, float volume, float pitch) {
    }

    public void playSound(@Nullable Player player, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    @Override
    public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
    }

    public void addParticle(ParticleOptions particle, boolean force, double x, double y, double z, double xSpeed,
                            double ySpeed, double zSpeed) {
    }

    @Override
    public void levelEvent(@Nullable Player player, int type, BlockPos pos, int data) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + dimension.location() + "]";
    }
}
