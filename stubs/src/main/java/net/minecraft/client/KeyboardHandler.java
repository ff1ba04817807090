// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.gui.screens.Screen;

public class KeyboardHandler {
    private final Minecraft minecraft;

    public KeyboardHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /**
     * Handles no debug keys and never opens the pause menu on Escape; events reach only the open
     * screen and the key mappings.
     */
    public void keyPress(long window, int key, int scanCode, int action, int modifiers) {
        InputConstants.Key k = InputConstants.getKey(key, scanCode);
        if (action != InputConstants.REPEAT) InputConstants.setKeyDown(key, action == InputConstants.PRESS);
        Screen screen = minecraft.screen;
        if (screen != null) {
            boolean handled = action == InputConstants.RELEASE
                    ? screen.keyReleased(key, scanCode, modifiers)
                    : screen.keyPressed(key, scanCode, modifiers);
            if (handled) return;
        }
        if (action == InputConstants.RELEASE) {
            KeyMapping.set(k, false);
        } else if (minecraft.screen == null) {
            KeyMapping.set(k, true);
            KeyMapping.click(k);
        }
    }

    public void charTyped(long window, int codePoint, int modifiers) {
        Screen screen = minecraft.screen;
        if (screen == null) return;
        if (Character.charCount(codePoint) == 1) {
            screen.charTyped((char) codePoint, modifiers);
        } else {
            for (char c : Character.toChars(codePoint)) screen.charTyped(c, modifiers);
        }
    }

    public void tap(int key) {
        keyPress(0L, key, 0, InputConstants.PRESS, 0);
        keyPress(0L, key, 0, InputConstants.RELEASE, 0);
    }
}
