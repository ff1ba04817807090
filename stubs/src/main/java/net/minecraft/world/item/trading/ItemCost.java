// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.item.trading;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentPredicate;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public record ItemCost(Holder<Item> item, int count, DataComponentPredicate components, ItemStack itemStack) {
    public ItemCost(ItemLike item) { this(item, 1); }

    public ItemCost(ItemLike item, int count) {
        this(BuiltInRegistries.ITEM.wrapAsHolder(item.asItem()), count, DataComponentPredicate.EMPTY);
    }

    public ItemCost(Holder<Item> item, int count, DataComponentPredicate components) {
        this(item, count, components, createStack(item, count, components));
    }

    private static ItemStack createStack(Holder<Item> item, int count, DataComponentPredicate components) {
        ItemStack stack = new ItemStack(item, count);
        stack.applyComponents(components.asPatch());
        return stack;
    }

    public boolean test(ItemStack stack) { return stack.is(item.value()) && components.test(stack); }
}
