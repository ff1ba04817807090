// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.level.material;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public abstract class Fluid {
    protected final StateDefinition<Fluid, FluidState> stateDefinition;
    private FluidState defaultFluidState;

    protected Fluid() {
        StateDefinition.Builder<Fluid, FluidState> builder = new StateDefinition.Builder<>(this);
        createFluidStateDefinition(builder);
        this.stateDefinition = builder.create(Fluid::defaultFluidState, FluidState::new);
        registerDefaultState(stateDefinition.any());
    }

    protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) {
    }

    public StateDefinition<Fluid, FluidState> getStateDefinition() {
        return stateDefinition;
    }

    protected final void registerDefaultState(FluidState state) {
        this.defaultFluidState = state;
    }

    public final FluidState defaultFluidState() {
        return defaultFluidState;
    }

    protected void tick(Level level, BlockPos pos, FluidState state) {
    }

    protected void randomTick(Level level, BlockPos pos, FluidState state, RandomSource random) {
    }

    protected Vec3 getFlow(BlockGetter level, BlockPos pos, FluidState state) {
        return Vec3.ZERO;
    }

    protected boolean isRandomlyTicking() {
        return false;
    }

    protected boolean isEmpty() {
        return false;
    }

    protected float getExplosionResistance() {
        return 100.0F;
    }

    /**
     * Always the own height in this stub; the game's flowing fluids instead report 1.0 when the
     * same fluid lies directly above.
     */
    public float getHeight(FluidState state, BlockGetter level, BlockPos pos) {
        return getOwnHeight(state);
    }

    public float getOwnHeight(FluidState state) {
        return state.getAmount() / 9.0F;
    }

    protected BlockState createLegacyBlock(FluidState state) {
        return Blocks.AIR.defaultBlockState();
    }

    public boolean isSource(FluidState state) {
        return false;
    }

    public int getAmount(FluidState state) {
        return 0;
    }

    public VoxelShape getShape(FluidState state, BlockGetter level, BlockPos pos) {
        if (state.isEmpty()) return Shapes.empty();
        return Shapes.box(0.0, 0.0, 0.0, 1.0, Math.max(0.0, Math.min(1.0, state.getHeight(level, pos))), 1.0);
    }

    public boolean isSame(Fluid fluid) {
        return fluid == this;
    }

    public boolean is(TagKey<Fluid> tag) {
        return tag.contains(BuiltInRegistries.FLUID.getKey(this));
    }

    /**
     * The game's NeoForge fluids supply their own type, with vanilla ones mapped to built-in
     * types; this stub instead looks the type up by registry id with any flowing_ prefix stripped,
     * and gives null for an unregistered fluid.
     */
    public FluidType getFluidType() {
        ResourceLocation id = BuiltInRegistries.FLUID.getKey(this);
        if (id == null) return null;
        String path = id.getPath().startsWith("flowing_") ? id.getPath().substring(8) : id.getPath();
        return NeoForgeRegistries.FLUID_TYPES.get(ResourceLocation.fromNamespaceAndPath(id.getNamespace(), path));
    }

    @Override
    public String toString() {
        ResourceLocation id = BuiltInRegistries.FLUID.getKey(this);
        return id == null ? getClass().getSimpleName() : id.toString();
    }
}
