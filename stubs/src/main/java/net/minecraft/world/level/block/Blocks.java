// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

public class Blocks {
    public static final Block AIR = register("air", new AirBlock(props().noCollission().noLootTable().air().replaceable()));
    public static final Block STONE = register("stone", new Block(props().mapColor(MapColor.STONE).requiresCorrectToolForDrops().strength(1.5F, 6.0F)));
    public static final Block DIRT = register("dirt", new Block(props().mapColor(MapColor.DIRT).strength(0.5F).sound(SoundType.GRAVEL)));
    public static final Block ROOTED_DIRT = register("rooted_dirt", new Block(props().mapColor(MapColor.DIRT).strength(0.5F).sound(SoundType.ROOTED_DIRT)));
    public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER,
            props().mapColor(MapColor.WATER).replaceable().noCollission().strength(100.0F).pushReaction(PushReaction.DESTROY).noLootTable().liquid().sound(SoundType.EMPTY)));
    /**
     * Sand, gravel and TNT are plain blocks here, so sand and gravel never fall and TNT is never
     * primed, unlike the host's own classes for them.
     */
    public static final Block SAND = register("sand", new Block(props().mapColor(MapColor.SAND).strength(0.5F).sound(SoundType.SAND)));
    public static final Block GRAVEL = register("gravel", new Block(props().mapColor(MapColor.STONE).strength(0.6F).sound(SoundType.GRAVEL)));
    /**
     * Because of noLootTable, glass here never drops, even with silk touch, which makes it drop in
     * the host.
     */
    public static final Block GLASS = register("glass", new TransparentBlock(props().strength(0.3F).sound(SoundType.GLASS).noOcclusion().noLootTable()));
    public static final Block REDSTONE_BLOCK = register("redstone_block", new PoweredBlock(props().mapColor(MapColor.FIRE)
            .requiresCorrectToolForDrops().strength(5.0F, 6.0F).sound(SoundType.METAL).isRedstoneConductor((s, l, p) -> false)));
    public static final Block TNT = register("tnt", new Block(props().mapColor(MapColor.FIRE).instabreak().sound(SoundType.GRASS).ignitedByLava()));

    private static BlockBehaviour.Properties props() {
        return BlockBehaviour.Properties.of();
    }

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block);
    }

    private Blocks() {}
}
