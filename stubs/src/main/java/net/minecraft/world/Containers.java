// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    public static void dropContents(Level level, BlockPos pos, NonNullList<ItemStack> stacks) {
        for (ItemStack s : stacks) dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), s);
    }

    public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
        if (stack.isEmpty() || level.isClientSide) return;
        // Drops one entity holding the whole stack at the block centre with no spread. Minecraft
        // splits the stack into random-sized pieces with random offsets and velocity.
        ItemEntity e = new ItemEntity(level, x + 0.5, y + 0.5, z + 0.5, stack.copy());
        e.setDefaultPickUpDelay();
        stack.setCount(0);
        level.addFreshEntity(e);
    }

    private Containers() {}
}
