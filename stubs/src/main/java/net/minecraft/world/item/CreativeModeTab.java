// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.ItemLike;
import org.jetbrains.annotations.Nullable;

public class CreativeModeTab {
    private final Row row;
    private final int column;
    private final Component displayName;
    private final Supplier<ItemStack> iconGenerator;
    private final DisplayItemsGenerator displayItemsGenerator;
    private final List<ResourceLocation> tabsBefore;
    private final List<ResourceLocation> tabsAfter;
    private Collection<ItemStack> displayItems = new ArrayList<>();
    private Set<ItemStack> displayItemsSearchTab = new LinkedHashSet<>();
    private boolean built;

    CreativeModeTab(Builder b) {
        this.row = b.row;
        this.column = b.column;
        this.displayName = b.displayName;
        this.iconGenerator = b.iconGenerator;
        this.displayItemsGenerator = b.displayItemsGenerator;
        this.tabsBefore = List.copyOf(b.tabsBefore);
        this.tabsAfter = List.copyOf(b.tabsAfter);
    }

    public static Builder builder(Row row, int column) { return new Builder(row, column); }

    public static Builder builder() { return new Builder(Row.TOP, 0); }

    public Component getDisplayName() { return displayName; }

    public Row row() { return row; }

    public int column() { return column; }

    public void buildContents(ItemDisplayParameters parameters) {
        List<ItemStack> parent = new ArrayList<>();
        Set<ItemStack> search = new LinkedHashSet<>();
        // Unlike the real tab, this stub does not filter items by the enabled features in the
        // parameters, so disabled items are listed too.
        displayItemsGenerator.accept(parameters, (stack, visibility) -> {
            if (stack.getCount() != 1) throw new IllegalArgumentException("Stack size must be exactly 1");
            for (ItemStack s : parent) {
                if (ItemStack.isSameItemSameComponents(s, stack) && visibility != TabVisibility.SEARCH_TAB_ONLY) {
                    throw new IllegalStateException("Accidentally adding the same item stack twice " + stack + " to a Creative Mode Tab: " + displayName.getString());
                }
            }
            if (visibility != TabVisibility.SEARCH_TAB_ONLY) parent.add(stack);
            if (visibility != TabVisibility.PARENT_TAB_ONLY) search.add(stack);
        });
        this.displayItems = parent;
        this.displayItemsSearchTab = search;
        this.built = true;
    }

    public Collection<ItemStack> getDisplayItems() {
        // This stub builds lazily with empty flags, no permissions and no holder lookup; the real
        // tab never builds here and returns whatever was last built, which is empty at first.
        if (!built) buildContents(new ItemDisplayParameters(FeatureFlagSet.of(), false, null));
        return Collections.unmodifiableCollection(displayItems);
    }

    public Collection<ItemStack> getSearchTabDisplayItems() {
        if (!built) getDisplayItems();
        return Collections.unmodifiableCollection(displayItemsSearchTab);
    }

    public boolean contains(ItemStack stack) {
        for (ItemStack s : getSearchTabDisplayItems()) if (ItemStack.isSameItemSameComponents(s, stack)) return true;
        return false;
    }

    public enum Row { TOP, BOTTOM }

    public enum Type { CATEGORY, INVENTORY, HOTBAR, SEARCH }

    public enum TabVisibility { PARENT_AND_SEARCH_TABS, PARENT_TAB_ONLY, SEARCH_TAB_ONLY }

    public record ItemDisplayParameters(FeatureFlagSet enabledFeatures, boolean hasPermissions, @Nullable HolderLookup.Provider holders) {
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public interface Output {
        void accept(ItemStack stack, TabVisibility tabVisibility);

        default void accept(ItemStack stack) { accept(stack, TabVisibility.PARENT_AND_SEARCH_TABS); }

        default void accept(ItemLike item, TabVisibility tabVisibility) { accept(new ItemStack(item), tabVisibility); }

        default void accept(ItemLike item) { accept(new ItemStack(item), TabVisibility.PARENT_AND_SEARCH_TABS); }

        default void acceptAll(Collection<ItemStack> stacks, TabVisibility tabVisibility) { stacks.forEach(s -> accept(s, tabVisibility)); }

        default void acceptAll(Collection<ItemStack> stacks) { acceptAll(stacks, TabVisibility.PARENT_AND_SEARCH_TABS); }
    }

    /**
     * This stub offers only title, icon and display items; the NeoForge builder also sets tab
     * order and display options, which here always stay empty.
     */
    public static class Builder {
        private static final DisplayItemsGenerator EMPTY_GENERATOR = (params, output) -> {};
        private final Row row;
        private final int column;
        private Component displayName = Component.empty();
        private Supplier<ItemStack> iconGenerator = () -> ItemStack.EMPTY;
        private DisplayItemsGenerator displayItemsGenerator = EMPTY_GENERATOR;
        private final List<ResourceLocation> tabsBefore = new ArrayList<>();
        private final List<ResourceLocation> tabsAfter = new ArrayList<>();

        public Builder(Row row, int column) {
            this.row = row;
            this.column = column;
        }

        public Builder title(Component title) {
            this.displayName = title;
            return this;
        }

        public Builder icon(Supplier<ItemStack> icon) {
            this.iconGenerator = icon;
            return this;
        }

        public Builder displayItems(DisplayItemsGenerator displayItemsGenerator) {
            this.displayItemsGenerator = displayItemsGenerator;
            return this;
        }

        public CreativeModeTab build() { return new CreativeModeTab(this); }
    }
}
