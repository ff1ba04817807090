// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.neoforged.neoforge.capabilities;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import org.jetbrains.annotations.Nullable;

public final class BlockCapability<T, C> {
    private static final Map<ResourceLocation, BlockCapability<?, ?>> CAPS = new ConcurrentHashMap<>();

    private final ResourceLocation name;
    private final Class<T> typeClass;
    private final Class<C> contextClass;
    private final Map<Block, List<IBlockCapabilityProvider<T, C>>> blockProviders = new IdentityHashMap<>();
    private final Map<BlockEntityType<?>, List<ICapabilityProvider<BlockEntity, C, T>>> blockEntityProviders = new IdentityHashMap<>();

    private BlockCapability(ResourceLocation name, Class<T> typeClass, Class<C> contextClass) {
        this.name = name;
        this.typeClass = typeClass;
        this.contextClass = contextClass;
    }

    @SuppressWarnings("unchecked")
    public static <T, C> BlockCapability<T, C> create(ResourceLocation name, Class<T> typeClass, Class<C> contextClass) {
        BlockCapability<?, ?> cap = CAPS.computeIfAbsent(name, n -> new BlockCapability<>(n, typeClass, contextClass));
        if (cap.typeClass != typeClass || cap.contextClass != contextClass)
            throw new IllegalArgumentException("Capability " + name + " already created with other classes");
        return (BlockCapability<T, C>) cap;
    }

    public static <T> BlockCapability<T, @Nullable Direction> createSided(ResourceLocation name, Class<T> typeClass) {
        return create(name, typeClass, Direction.class);
    }

    public static <T> BlockCapability<T, @Nullable Void> createVoid(ResourceLocation name, Class<T> typeClass) {
        return create(name, typeClass, Void.class);
    }

    public ResourceLocation name() { return name; }

    public Class<T> typeClass() { return typeClass; }

    public Class<C> contextClass() { return contextClass; }

    /**
     * Every block provider is tried before any block-entity provider, and a block entity is
     * fetched even when the state has none. In NeoForge, block-entity providers are registered on
     * the type's valid blocks and run in registration order with the rest, and the block entity is
     * looked up only when state.hasBlockEntity() is true.
     */
    @Nullable
    public T getCapability(Level level, BlockPos pos, @Nullable BlockState state, @Nullable BlockEntity blockEntity, C context) {
        if (state == null) state = level.getBlockState(pos);
        List<IBlockCapabilityProvider<T, C>> forBlock;
        synchronized (this) {
            forBlock = new ArrayList<>(blockProviders.getOrDefault(state.getBlock(), List.of()));
        }
        for (IBlockCapabilityProvider<T, C> p : forBlock) {
            T t = p.getCapability(level, pos, state, blockEntity, context);
            if (t != null) return t;
        }
        if (blockEntity == null) blockEntity = level.getBlockEntity(pos);
        if (blockEntity == null) return null;
        List<ICapabilityProvider<BlockEntity, C, T>> forType;
        synchronized (this) {
            forType = new ArrayList<>(blockEntityProviders.getOrDefault(blockEntity.getType(), List.of()));
        }
        for (ICapabilityProvider<BlockEntity, C, T> p : forType) {
            T t = p.getCapability(blockEntity, context);
            if (t != null) return t;
        }
        return null;
    }

    @Nullable
    public static <T, C> T getCapability(BlockCapability<T, C> cap, Level level, BlockPos pos, @Nullable BlockState state, @Nullable BlockEntity blockEntity, C context) {
        return cap.getCapability(level, pos, state, blockEntity, context);
    }

    synchronized void addBlockProvider(Block block, IBlockCapabilityProvider<T, C> provider) {
        blockProviders.computeIfAbsent(block, b -> new ArrayList<>()).add(provider);
    }

    synchronized void addBlockEntityProvider(BlockEntityType<?> type, ICapabilityProvider<BlockEntity, C, T> provider) {
        blockEntityProviders.computeIfAbsent(type, b -> new ArrayList<>()).add(provider);
    }

    @Override public String toString() { return "BlockCapability[" + name + "]"; }
}
