// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

/** The vanilla blocks the mod and its tests use, registered into BuiltInRegistries.BLOCK. */
public class Blocks {
    public static final Block AIR = register("air", new AirBlock(props().noCollission().noLootTable().air().replaceable()));
    public static final Block STONE = register("stone", new Block(props().mapColor(MapColor.STONE).requiresCorrectToolForDrops().strength(1.5F, 6.0F)));
    public static final Block GRANITE = register("granite", new Block(props().mapColor(MapColor.DIRT).requiresCorrectToolForDrops().strength(1.5F, 6.0F)));
    public static final Block COBBLESTONE = register("cobblestone", new Block(props().mapColor(MapColor.STONE).requiresCorrectToolForDrops().strength(2.0F, 6.0F)));
    public static final Block GRASS_BLOCK = register("grass_block", new Block(props().mapColor(MapColor.GRASS).randomTicks().strength(0.6F).sound(SoundType.GRASS)));
    public static final Block DIRT = register("dirt", new Block(props().mapColor(MapColor.DIRT).strength(0.5F).sound(SoundType.GRAVEL)));
    public static final Block COARSE_DIRT = register("coarse_dirt", new Block(props().mapColor(MapColor.DIRT).strength(0.5F).sound(SoundType.GRAVEL)));
    public static final Block ROOTED_DIRT = register("rooted_dirt", new Block(props().mapColor(MapColor.DIRT).strength(0.5F).sound(SoundType.ROOTED_DIRT)));
    public static final Block FARMLAND = register("farmland", new Block(props().mapColor(MapColor.DIRT).strength(0.6F).sound(SoundType.GRAVEL)));
    public static final Block OAK_PLANKS = register("oak_planks", new Block(props().mapColor(MapColor.WOOD).strength(2.0F, 3.0F).sound(SoundType.WOOD).ignitedByLava()));
    public static final Block BEDROCK = register("bedrock", new Block(props().mapColor(MapColor.STONE).strength(-1.0F, 3600000.0F).noLootTable()));
    public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER,
            props().mapColor(MapColor.WATER).replaceable().noCollission().strength(100.0F).pushReaction(PushReaction.DESTROY).noLootTable().liquid().sound(SoundType.EMPTY)));
    public static final Block SAND = register("sand", new Block(props().mapColor(MapColor.SAND).strength(0.5F).sound(SoundType.SAND)));
    public static final Block GRAVEL = register("gravel", new Block(props().mapColor(MapColor.STONE).strength(0.6F).sound(SoundType.GRAVEL)));
    public static final Block OAK_LOG = register("oak_log", new Block(props().mapColor(MapColor.WOOD).strength(2.0F).sound(SoundType.WOOD).ignitedByLava()));
    public static final Block OAK_LEAVES = register("oak_leaves", new Block(props().mapColor(MapColor.PLANT).strength(0.2F).randomTicks().sound(SoundType.GRASS).noOcclusion().ignitedByLava().pushReaction(PushReaction.DESTROY).noLootTable()));
    public static final Block GLASS = register("glass", new TransparentBlock(props().strength(0.3F).sound(SoundType.GLASS).noOcclusion().noLootTable()));
    public static final Block GLASS_PANE = register("glass_pane", new Block(props().strength(0.3F).sound(SoundType.GLASS).noOcclusion().noLootTable()));
    public static final Block WHITE_WOOL = register("white_wool", new Block(props().mapColor(MapColor.SNOW).strength(0.8F).sound(SoundType.WOOL).ignitedByLava()));
    public static final Block SHORT_GRASS = register("short_grass", new Block(props().mapColor(MapColor.PLANT).replaceable().noCollission().instabreak().sound(SoundType.GRASS).pushReaction(PushReaction.DESTROY).noLootTable()));
    public static final Block DANDELION = register("dandelion", new Block(props().mapColor(MapColor.PLANT).noCollission().instabreak().sound(SoundType.GRASS).pushReaction(PushReaction.DESTROY)));
    public static final Block POPPY = register("poppy", new Block(props().mapColor(MapColor.PLANT).noCollission().instabreak().sound(SoundType.GRASS).pushReaction(PushReaction.DESTROY)));
    public static final Block IRON_BLOCK = register("iron_block", new Block(props().mapColor(MapColor.METAL).requiresCorrectToolForDrops().strength(5.0F, 6.0F).sound(SoundType.METAL)));
    public static final Block OBSIDIAN = register("obsidian", new Block(props().mapColor(MapColor.COLOR_BLACK).requiresCorrectToolForDrops().strength(50.0F, 1200.0F)));
    public static final Block REDSTONE_BLOCK = register("redstone_block", new PoweredBlock(props().mapColor(MapColor.FIRE)
            .requiresCorrectToolForDrops().strength(5.0F, 6.0F).sound(SoundType.METAL).isRedstoneConductor((s, l, p) -> false)));
    public static final Block LEVER = register("lever", new LeverBlock(props().noCollission().strength(0.5F).sound(SoundType.STONE).pushReaction(PushReaction.DESTROY)));
    public static final Block FLOWER_POT = register("flower_pot", new Block(props().instabreak().noOcclusion().pushReaction(PushReaction.DESTROY)));
    public static final Block BARREL = register("barrel", new Block(props().mapColor(MapColor.WOOD).strength(2.5F).sound(SoundType.WOOD).ignitedByLava()));
    public static final Block COMPOSTER = register("composter", new Block(props().mapColor(MapColor.WOOD).strength(0.6F).sound(SoundType.WOOD).ignitedByLava()));
    public static final Block HAY_BLOCK = register("hay_block", new Block(props().mapColor(MapColor.COLOR_YELLOW).strength(0.5F).sound(SoundType.GRASS)));
    public static final Block TNT = register("tnt", new Block(props().mapColor(MapColor.FIRE).instabreak().sound(SoundType.GRASS).ignitedByLava()));

    private static BlockBehaviour.Properties props() {
        return BlockBehaviour.Properties.of();
    }

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block);
    }

    private Blocks() {}
}
