/*
 * Declares the mod's blocks in one DeferredRegister under the pgweed namespace. Each field holds a
 * DeferredBlock whose supplier builds the block only when NeoForge runs the register's entries, so
 * the fields' get() is usable only after that. Map colour, hardness, sound, occlusion and the
 * lamp's light are fixed per block type here. isGrowGear tests by class instead of going through
 * the registers, so pots, lamps, fans, racks, trimmers and trays all count as gear while the
 * dealer stash does not.
 */
package com.obtetec.pgweed.registry;

import com.obtetec.pgweed.block.BoxFanBlock;
import com.obtetec.pgweed.block.DryingRackBlock;
import com.obtetec.pgweed.block.GrowLampBlock;
import com.obtetec.pgweed.block.HorizontalGearBlock;
import com.obtetec.pgweed.block.RollingTrayBlock;
import com.obtetec.pgweed.block.TrimmerBlock;
import com.obtetec.pgweed.block.WeedPotBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Blocks. Each has a block item of the same id in ModItems. */
public final class ModBlocks {
    /**
     * Must stay above every block field, since those initialisers register through it.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("pgweed");

    /**
     * noOcclusion stops the block from culling its neighbours' faces as a full solid block would.
     */
    public static final DeferredBlock<WeedPotBlock> WEED_POT = BLOCKS.register("weed_pot",
            () -> new WeedPotBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.TERRACOTTA_ORANGE).strength(1.0f).sound(SoundType.STONE)
                    .noOcclusion()));

    /**
     * A lit lamp gives off full light; the pots it reaches are fed by its block entity, not by
     * this light level.
     */
    public static final DeferredBlock<GrowLampBlock> GROW_LAMP = BLOCKS.register("grow_lamp",
            () -> new GrowLampBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.METAL).strength(1.5f).sound(SoundType.METAL)
                    .lightLevel(state -> state.getValue(GrowLampBlock.LIT) ? 15 : 0)));

    /**
     * The box fan is metal like the lamp but, unlike the lamp, it sets noOcclusion and gives no
     * light.
     */
    public static final DeferredBlock<BoxFanBlock> BOX_FAN = BLOCKS.register("box_fan",
            () -> new BoxFanBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.METAL).strength(1.5f).sound(SoundType.METAL).noOcclusion()));

    /**
     * The rack shares MapColor.WOOD and SoundType.WOOD with the tray and the stash, and it is
     * still grow gear in isGrowGear, which GearTest relies on when it places a rack in a fan's
     * path.
     */
    public static final DeferredBlock<DryingRackBlock> DRYING_RACK = BLOCKS.register("drying_rack",
            () -> new DryingRackBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.WOOD).strength(1.0f).sound(SoundType.WOOD).noOcclusion()));

    /**
     * At strength 2.0 the trimmer is the hardest grow-gear block, as hard as the dealer stash.
     */
    public static final DeferredBlock<TrimmerBlock> WEED_TRIMMER = BLOCKS.register("weed_trimmer",
            () -> new TrimmerBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.METAL).strength(2.0f).sound(SoundType.METAL).noOcclusion()));

    /**
     * Strength 0.5 makes the tray the quickest of these blocks to break.
     */
    public static final DeferredBlock<RollingTrayBlock> ROLLING_TRAY = BLOCKS.register("rolling_tray",
            () -> new RollingTrayBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.WOOD).strength(0.5f).sound(SoundType.WOOD).noOcclusion()));

    /**
     * The weed dealer's job site (see ModVillagers): a plain crate that faces its placer. Every
     * state of it counts as the POI.
     */
    public static final DeferredBlock<HorizontalGearBlock> DEALER_STASH = BLOCKS.register("dealer_stash",
            () -> new HorizontalGearBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.WOOD).strength(2.0f).sound(SoundType.WOOD),
                    Block.box(1, 0, 2, 15, 13, 14), Block.box(2, 0, 1, 14, 13, 15)));

    /**
     * The class holds only static registrations, and the private constructor keeps it from being
     * instantiated.
     */
    private ModBlocks() {}

    /**
     * The mod's grow gear: pots, lamps, fans, racks, trimmers and trays. Air passes through it, so
     * it never shelters a pot from a fan. The dealer stash is not grow gear.
     */
    public static boolean isGrowGear(Block block) {
        // Matched by class, so this also answers before the registers are filled.
        return block instanceof WeedPotBlock || block instanceof GrowLampBlock
                || block instanceof BoxFanBlock || block instanceof DryingRackBlock
                || block instanceof TrimmerBlock || block instanceof RollingTrayBlock;
    }
}
