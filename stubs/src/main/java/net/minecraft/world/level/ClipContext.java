// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.level;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;
    private final ClipContext.Block block;
    private final ClipContext.Fluid fluid;
    private final CollisionContext collisionContext;

    public ClipContext(Vec3 from, Vec3 to, ClipContext.Block block, ClipContext.Fluid fluid, @Nullable Entity entity) {
        this(from, to, block, fluid, entity == null ? CollisionContext.empty() : CollisionContext.of(entity));
    }

    public ClipContext(Vec3 from, Vec3 to, ClipContext.Block block, ClipContext.Fluid fluid, CollisionContext collisionContext) {
        this.from = from;
        this.to = to;
        this.block = block;
        this.fluid = fluid;
        this.collisionContext = collisionContext;
    }

    public Vec3 getTo() {
        return to;
    }

    public Vec3 getFrom() {
        return from;
    }

    public VoxelShape getBlockShape(BlockState state, BlockGetter level, BlockPos pos) {
        return block.get(state, level, pos, collisionContext);
    }

    public VoxelShape getFluidShape(FluidState state, BlockGetter level, BlockPos pos) {
        return fluid.canPick(state) ? state.getShape(level, pos) : Shapes.empty();
    }

    public enum Block implements ClipContext.ShapeGetter {
        COLLIDER((s, l, p, c) -> s.getCollisionShape(l, p, c)),
        OUTLINE((s, l, p, c) -> s.getShape(l, p, c)),
        VISUAL((s, l, p, c) -> s.getVisualShape(l, p, c)),
        /**
         * Uses the collision shape here, unlike Minecraft, which gives a full block for states
         * tagged fall-damage resetting and an empty shape otherwise.
         */
        FALLDAMAGE_RESETTING((s, l, p, c) -> s.getCollisionShape(l, p, c));

        private final ClipContext.ShapeGetter shapeGetter;

        Block(ClipContext.ShapeGetter shapeGetter) {
            this.shapeGetter = shapeGetter;
        }

        @Override
        public VoxelShape get(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
            return shapeGetter.get(state, level, pos, context);
        }
    }

    public enum Fluid {
        NONE(s -> false),
        SOURCE_ONLY(FluidState::isSource),
        ANY(s -> !s.isEmpty()),
        WATER(s -> s.is(FluidTags.WATER));

        private final Predicate<FluidState> canPick;

        Fluid(Predicate<FluidState> canPick) {
            this.canPick = canPick;
        }

        public boolean canPick(FluidState state) {
            return canPick.test(state);
        }
    }

    public interface ShapeGetter {
        VoxelShape get(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context);
    }
}
