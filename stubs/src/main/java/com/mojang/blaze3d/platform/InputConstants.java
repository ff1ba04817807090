// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.network.chat.Component;

public class InputConstants {
    public static final int KEY_SPACE = 32;
    public static final int PRESS = 1;
    public static final int RELEASE = 0;
    public static final int REPEAT = 2;
    public static final Key UNKNOWN = Type.KEYSYM.getOrCreate(-1);

    private static final Set<Integer> HELD = new HashSet<>();

    /**
     * Does not exist in Minecraft's InputConstants. Here it fills the set that isKeyDown reads.
     */
    public static void setKeyDown(int key, boolean down) {
        if (down) HELD.add(key); else HELD.remove(key);
    }

    /**
     * Ignores the window handle and reads the set. Minecraft asks GLFW for the key's state in that
     * window.
     */
    public static boolean isKeyDown(long window, int key) {
        return HELD.contains(key);
    }

    public static Key getKey(int keyCode, int scanCode) {
        return keyCode == -1 ? Type.SCANCODE.getOrCreate(scanCode) : Type.KEYSYM.getOrCreate(keyCode);
    }

    public static Key getKey(String name) {
        for (Type t : Type.values()) {
            for (Key k : t.map.values()) if (k.getName().equals(name)) return k;
        }
        throw new IllegalArgumentException("Unknown key name: " + name);
    }

    public enum Type {
        KEYSYM("key.keyboard"),
        SCANCODE("scancode"),
        MOUSE("key.mouse");

        private final String defaultPrefix;
        private final Map<Integer, Key> map = new HashMap<>();

        Type(String defaultPrefix) { this.defaultPrefix = defaultPrefix; }

        public Key getOrCreate(int value) {
            return map.computeIfAbsent(value, v -> new Key(defaultPrefix + "." + (v == -1 ? "unknown" : v), this, v));
        }
    }

    public static final class Key {
        private final String name;
        private final Type type;
        private final int value;

        Key(String name, Type type, int value) {
            this.name = name;
            this.type = type;
            this.value = value;
        }

        public Type getType() { return type; }
        public int getValue() { return value; }
        public String getName() { return name; }

        public Component getDisplayName() {
            if (type == Type.KEYSYM && value >= 32 && value < 127) return Component.literal(String.valueOf((char) value));
            return Component.translatable(name);
        }

        @Override public String toString() { return name; }
    }
}
