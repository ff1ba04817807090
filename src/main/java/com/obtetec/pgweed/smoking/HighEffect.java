package com.obtetec.pgweed.smoking;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * The neutral "high" effect applied by smoking.
 */
public class HighEffect extends MobEffect {
    public HighEffect() {
        // Neutral category; the int argument is the effect's colour as a packed RGB value.
        super(MobEffectCategory.NEUTRAL, 0x6FBF3F);
    }
}
