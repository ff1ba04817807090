// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.jetbrains.annotations.Nullable;

public class ItemProperties {
    /**
     * Never filled here, where Minecraft preloads built-in properties such as cooldown, so only
     * per-item registrations resolve.
     */
    private static final Map<ResourceLocation, ItemPropertyFunction> GENERIC_PROPERTIES = new HashMap<>();
    private static final Map<Item, Map<ResourceLocation, ItemPropertyFunction>> PROPERTIES = new HashMap<>();

    public static void register(Item item, ResourceLocation name, ClampedItemPropertyFunction property) {
        PROPERTIES.computeIfAbsent(item, k -> new HashMap<>()).put(name, property);
    }

    @Nullable
    public static ItemPropertyFunction getProperty(ItemStack stack, ResourceLocation name) {
        Map<ResourceLocation, ItemPropertyFunction> own = PROPERTIES.get(stack.getItem());
        ItemPropertyFunction f = own == null ? null : own.get(name);
        return f != null ? f : GENERIC_PROPERTIES.get(name);
    }
}
