// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public static final int INVENTORY_SIZE = 36;
    public static final int SELECTION_SIZE = 9;
    public static final int SLOT_OFFHAND = 40;

    public final NonNullList<ItemStack> items = NonNullList.withSize(INVENTORY_SIZE, ItemStack.EMPTY);
    public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
    private final List<NonNullList<ItemStack>> compartments = List.of(items, armor, offhand);
    public int selected;
    public final Player player;
    private int timesChanged;

    public Inventory(Player player) {
        this.player = player;
    }

    public ItemStack getSelected() {
        return isHotbarSlot(selected) ? items.get(selected) : ItemStack.EMPTY;
    }

    public static boolean isHotbarSlot(int slot) { return slot >= 0 && slot < SELECTION_SIZE; }

    private boolean hasRemainingSpaceForItem(ItemStack dest, ItemStack stack) {
        return !dest.isEmpty() && ItemStack.isSameItemSameComponents(dest, stack) && dest.isStackable()
                && dest.getCount() < getMaxStackSize(dest);
    }

    public int getFreeSlot() {
        for (int i = 0; i < items.size(); i++) if (items.get(i).isEmpty()) return i;
        return -1;
    }

    public int getSlotWithRemainingSpace(ItemStack stack) {
        if (hasRemainingSpaceForItem(getItem(selected), stack)) return selected;
        if (hasRemainingSpaceForItem(getItem(SLOT_OFFHAND), stack)) return SLOT_OFFHAND;
        for (int i = 0; i < items.size(); i++) if (hasRemainingSpaceForItem(items.get(i), stack)) return i;
        return -1;
    }

    private int addResource(ItemStack stack) {
        int slot = getSlotWithRemainingSpace(stack);
        if (slot == -1) slot = getFreeSlot();
        return slot == -1 ? stack.getCount() : addResource(slot, stack);
    }

    /**
     * Unlike the real method, this sets no pickup pop animation time on the grown stack.
     */
    private int addResource(int slot, ItemStack stack) {
        int count = stack.getCount();
        ItemStack dest = getItem(slot);
        if (dest.isEmpty()) {
            dest = stack.copyWithCount(0);
            setItem(slot, dest);
        }
        int room = getMaxStackSize(dest) - dest.getCount();
        int moved = Math.min(count, room);
        if (moved == 0) return count;
        dest.grow(moved);
        return count - moved;
    }

    public boolean add(ItemStack stack) { return add(-1, stack); }

    public boolean add(int slot, ItemStack stack) {
        if (stack.isEmpty()) return false;
        if (stack.isDamaged()) {
            if (slot == -1) slot = getFreeSlot();
            if (slot >= 0) {
                items.set(slot, stack.copyAndClear());
                return true;
            }
            if (player.hasInfiniteMaterials()) {
                stack.setCount(0);
                return true;
            }
            return false;
        }
        int before;
        do {
            before = stack.getCount();
            if (slot == -1) stack.setCount(addResource(stack));
            else stack.setCount(addResource(slot, stack));
        } while (!stack.isEmpty() && stack.getCount() < before);
        if (stack.getCount() == before && player.hasInfiniteMaterials()) {
            stack.setCount(0);
            return true;
        }
        return stack.getCount() < before;
    }

    public void placeItemBackInInventory(ItemStack stack) { placeItemBackInInventory(stack, true); }

    /**
     * sendPacket is ignored; the real method sends a slot update to a server player for each slot
     * it fills.
     */
    public void placeItemBackInInventory(ItemStack stack, boolean sendPacket) {
        while (!stack.isEmpty()) {
            int slot = getSlotWithRemainingSpace(stack);
            if (slot == -1) slot = getFreeSlot();
            if (slot == -1) {
                player.drop(stack, false);
                break;
            }
            int room = stack.getMaxStackSize() - getItem(slot).getCount();
            if (add(slot, stack.split(room))) {  }
        }
    }

    private NonNullList<ItemStack> compartmentFor(int[] slot) {
        for (NonNullList<ItemStack> c : compartments) {
            if (slot[0] < c.size()) return c;
            slot[0] -= c.size();
        }
        return null;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        int[] s = {slot};
        NonNullList<ItemStack> c = compartmentFor(s);
        if (c != null) c.set(s[0], stack);
    }

    @Override
    public ItemStack getItem(int slot) {
        int[] s = {slot};
        NonNullList<ItemStack> c = compartmentFor(s);
        return c == null ? ItemStack.EMPTY : c.get(s[0]);
    }

    @Override
    public int getContainerSize() { return items.size() + armor.size() + offhand.size(); }

    @Override
    public boolean isEmpty() {
        for (NonNullList<ItemStack> c : compartments) for (ItemStack s : c) if (!s.isEmpty()) return false;
        return true;
    }

    public boolean contains(ItemStack stack) {
        for (NonNullList<ItemStack> c : compartments)
            for (ItemStack s : c) if (!s.isEmpty() && ItemStack.isSameItemSameComponents(s, stack)) return true;
        return false;
    }

    public boolean contains(TagKey<Item> tag) {
        for (NonNullList<ItemStack> c : compartments) for (ItemStack s : c) if (!s.isEmpty() && s.is(tag)) return true;
        return false;
    }

    public void tick() {
        for (NonNullList<ItemStack> c : compartments) {
            for (int i = 0; i < c.size(); i++) {
                ItemStack s = c.get(i);
                if (!s.isEmpty()) s.getItem().inventoryTick(s, player.level(), player, i, selected == i);
            }
        }
    }

    public void dropAll() {
        for (NonNullList<ItemStack> c : compartments) {
            for (int i = 0; i < c.size(); i++) {
                ItemStack s = c.get(i);
                if (!s.isEmpty()) {
                    player.drop(s, true, false);
                    c.set(i, ItemStack.EMPTY);
                }
            }
        }
    }

    public void replaceWith(Inventory other) {
        for (int i = 0; i < getContainerSize(); i++) setItem(i, other.getItem(i));
        selected = other.selected;
    }

    @Override
    public void setChanged() { timesChanged++; }

    @Override
    public void clearContent() {
        for (NonNullList<ItemStack> c : compartments) c.clear();
    }

    public Component getName() { return Component.translatable("container.inventory"); }
}
