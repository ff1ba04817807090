// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.effect;

import net.minecraft.ChatFormatting;

/**
 * Stores each category's tooltip colour but, unlike Minecraft, has no getter to read it back.
 */
public enum MobEffectCategory {
    BENEFICIAL(ChatFormatting.BLUE),
    HARMFUL(ChatFormatting.RED),
    NEUTRAL(ChatFormatting.BLUE);

    private final ChatFormatting tooltipFormatting;

    MobEffectCategory(ChatFormatting tooltipFormatting) { this.tooltipFormatting = tooltipFormatting; }
}
