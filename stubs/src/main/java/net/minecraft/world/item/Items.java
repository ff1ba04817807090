// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class Items {
    public static final Item AIR = registerAir();
    public static final Item STONE = registerBlock(Blocks.STONE);
    public static final Item DIRT = registerBlock(Blocks.DIRT);
    public static final Item STICK = registerItem("stick", new Item(new Item.Properties()));
    public static final Item EMERALD = registerItem("emerald", new Item(new Item.Properties()));
    public static final Item FLINT_AND_STEEL = registerItem("flint_and_steel", new Item(new Item.Properties().durability(64)));
    public static final Item BUCKET = registerItem("bucket", new Item(new Item.Properties().stacksTo(16)));

    private static Item registerAir() {
        // Air is a plain Item here, where the game registers an AirItem for the air block through
        // its block-item path.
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
