// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** The few vanilla items the stand-in carries, registered under "minecraft:". */
public class Items {
    public static final Item AIR = registerAir();
    public static final Item STONE = registerBlock(Blocks.STONE);
    public static final Item DIRT = registerBlock(Blocks.DIRT);
    public static final Item STICK = registerItem("stick", new Item(new Item.Properties()));
    public static final Item PAPER = registerItem("paper", new Item(new Item.Properties()));
    public static final Item BOOK = registerItem("book", new Item(new Item.Properties()));
    public static final Item EMERALD = registerItem("emerald", new Item(new Item.Properties()));
    public static final Item DIAMOND = registerItem("diamond", new Item(new Item.Properties()));
    public static final Item IRON_INGOT = registerItem("iron_ingot", new Item(new Item.Properties()));
    public static final Item GOLD_INGOT = registerItem("gold_ingot", new Item(new Item.Properties()));
    public static final Item BONE_MEAL = registerItem("bone_meal", new Item(new Item.Properties()));
    public static final Item WHEAT_SEEDS = registerItem("wheat_seeds", new Item(new Item.Properties()));
    public static final Item FLINT_AND_STEEL = registerItem("flint_and_steel", new Item(new Item.Properties().durability(64)));
    public static final Item BUCKET = registerItem("bucket", new Item(new Item.Properties().stacksTo(16)));
    public static final Item WATER_BUCKET = registerItem("water_bucket", new Item(new Item.Properties().craftRemainder(BUCKET).stacksTo(1)));
    public static final Item GLASS_BOTTLE = registerItem("glass_bottle", new Item(new Item.Properties()));

    private static Item registerAir() {
        Item air = registerItem("air", new Item(new Item.Properties()));
        Item.BY_BLOCK.put(Blocks.AIR, air);
        return air;
    }

    public static Item registerBlock(Block block) {
        return registerItem(BuiltInRegistries.BLOCK.getKey(block), new BlockItem(block, new Item.Properties()));
    }

    public static Item registerItem(String name, Item item) {
        return registerItem(ResourceLocation.withDefaultNamespace(name), item);
    }

    public static Item registerItem(ResourceLocation id, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, id, item);
    }
}
