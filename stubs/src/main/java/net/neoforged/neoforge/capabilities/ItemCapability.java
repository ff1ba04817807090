// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.neoforged.neoforge.capabilities;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.jetbrains.annotations.Nullable;

public final class ItemCapability<T, C> {
    private static final Map<ResourceLocation, ItemCapability<?, ?>> CAPS = new ConcurrentHashMap<>();

    private final ResourceLocation name;
    private final Class<T> typeClass;
    private final Class<C> contextClass;
    private final Map<Item, List<ICapabilityProvider<ItemStack, C, T>>> providers = new IdentityHashMap<>();

    private ItemCapability(ResourceLocation name, Class<T> typeClass, Class<C> contextClass) {
        this.name = name;
        this.typeClass = typeClass;
        this.contextClass = contextClass;
    }

    @SuppressWarnings("unchecked")
    public static <T, C> ItemCapability<T, C> create(ResourceLocation name, Class<T> typeClass, Class<C> contextClass) {
        ItemCapability<?, ?> cap = CAPS.computeIfAbsent(name, n -> new ItemCapability<>(n, typeClass, contextClass));
        if (cap.typeClass != typeClass || cap.contextClass != contextClass)
            throw new IllegalArgumentException("Capability " + name + " already created with other classes");
        return (ItemCapability<T, C>) cap;
    }

    public static <T> ItemCapability<T, @Nullable Void> createVoid(ResourceLocation name, Class<T> typeClass) {
        return create(name, typeClass, Void.class);
    }

    public ResourceLocation name() { return name; }

    public Class<T> typeClass() { return typeClass; }

    public Class<C> contextClass() { return contextClass; }

    @Nullable
    public T getCapability(ItemStack stack, C context) {
        if (stack.isEmpty()) return null;
        List<ICapabilityProvider<ItemStack, C, T>> list;
        synchronized (this) {
            list = new ArrayList<>(providers.getOrDefault(stack.getItem(), List.of()));
        }
        for (ICapabilityProvider<ItemStack, C, T> p : list) {
            T t = p.getCapability(stack, context);
            if (t != null) return t;
        }
        return null;
    }

    @Nullable
    public static <T, C> T getCapability(ItemCapability<T, C> cap, ItemStack stack, C context) {
        return cap.getCapability(stack, context);
    }

    synchronized void addProvider(Item item, ICapabilityProvider<ItemStack, C, T> provider) {
        providers.computeIfAbsent(item, i -> new ArrayList<>()).add(provider);
    }

    @Override public String toString() { return "ItemCapability[" + name + "]"; }
}
