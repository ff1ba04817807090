// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.network.chat.contents;

import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;

public class KeybindContents implements ComponentContents {
    public static Function<String, Supplier<Component>> keyResolver = name -> () -> Component.translatable(name);

    private final String name;

    public KeybindContents(String name) { this.name = name; }

    public String getName() { return name; }

    /**
     * The resolver is applied afresh on every call, where Minecraft keeps the first supplier it
     * gets for the name.
     */
    @Override public String standInText() { return keyResolver.apply(name).get().getString(); }

    @Override public boolean equals(Object o) { return this == o || o instanceof KeybindContents k && k.name.equals(name); }

    @Override public int hashCode() { return name.hashCode(); }

    @Override public String toString() { return "keybind{" + name + "}"; }
}
