// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.settings.IKeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

/**
 * No key modifiers; NeoForge's KeyMapping also needs its KeyModifier active for isDown and clicks.
 */
public class KeyMapping implements Comparable<KeyMapping> {
    private static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();

    private final String name;
    private final InputConstants.Key defaultKey;
    private final String category;
    private InputConstants.Key key;
    private boolean isDown;
    private int clickCount;
    private IKeyConflictContext keyConflictContext = KeyConflictContext.UNIVERSAL;

    public KeyMapping(String name, int keyCode, String category) {
        this(name, InputConstants.Type.KEYSYM, keyCode, category);
    }

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this(name, KeyConflictContext.UNIVERSAL, type.getOrCreate(keyCode), category);
    }

    public KeyMapping(String name, IKeyConflictContext context, InputConstants.Type type, int keyCode, String category) {
        this(name, context, type.getOrCreate(keyCode), category);
    }

    public KeyMapping(String name, IKeyConflictContext context, InputConstants.Key key, String category) {
        this.name = name;
        this.key = key;
        this.defaultKey = key;
        this.category = category;
        this.keyConflictContext = context;
        ALL.put(name, this);
    }

    /**
     * Scans every mapping, so setKey works at once; Minecraft's lookup map must be rebuilt by
     * resetMapping.
     */
    public static void click(InputConstants.Key key) {
        for (KeyMapping m : ALL.values()) {
            if (m.key.equals(key) && m.keyConflictContext.isActive()) m.clickCount++;
        }
    }

    public static void set(InputConstants.Key key, boolean held) {
        for (KeyMapping m : ALL.values()) {
            if (m.key.equals(key)) m.setDown(held);
        }
    }

    public static void releaseAll() {
        for (KeyMapping m : ALL.values()) m.release();
    }

    public static Map<String, KeyMapping> all() {
        return ALL;
    }

    public boolean isDown() {
        return isDown && keyConflictContext.isActive();
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public void setDown(boolean value) {
        this.isDown = value;
    }

    public void release() {
        this.isDown = false;
    }

    public String getName() { return name; }
    public String getCategory() { return category; }
    public InputConstants.Key getDefaultKey() { return defaultKey; }
    public InputConstants.Key getKey() { return key; }
    public void setKey(InputConstants.Key key) { this.key = key; }

    public boolean matches(int keyCode, int scanCode) {
        if (keyCode == InputConstants.UNKNOWN.getValue()) {
            return key.getType() == InputConstants.Type.SCANCODE && key.getValue() == scanCode;
        }
        return key.getType() == InputConstants.Type.KEYSYM && key.getValue() == keyCode;
    }

    public Component getTranslatedKeyMessage() {
        return key.getDisplayName();
    }

    @Override
    public int compareTo(KeyMapping other) {
        // Plain string order; Minecraft sorts built-in categories by a fixed list first.
        int c = category.compareTo(other.category);
        return c != 0 ? c : name.compareTo(other.name);
    }

    @Override
    public String toString() { return "KeyMapping[" + name + " = " + key + "]"; }
}
