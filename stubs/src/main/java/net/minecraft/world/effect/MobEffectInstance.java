// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;

/**
 * Holds one applied effect's duration, amplifier and display flags; unlike Minecraft's, it keeps
 * no hidden weaker effect underneath to fall back to.
 */
public class MobEffectInstance implements Comparable<MobEffectInstance> {
    public static final int INFINITE_DURATION = -1;

    private final Holder<MobEffect> effect;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean visible;
    private boolean showIcon;

    public MobEffectInstance(Holder<MobEffect> effect) { this(effect, 0, 0); }
    public MobEffectInstance(Holder<MobEffect> effect, int duration) { this(effect, duration, 0); }
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier, ambient, visible, visible);
    }

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = Math.max(0, Math.min(255, amplifier));
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
    }

    public MobEffectInstance(MobEffectInstance other) {
        this(other.effect, other.duration, other.amplifier, other.ambient, other.visible, other.showIcon);
    }

    public Holder<MobEffect> getEffect() { return effect; }
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }
    public boolean showIcon() { return showIcon; }
    public boolean isInfiniteDuration() { return duration == INFINITE_DURATION; }
    public boolean is(Holder<MobEffect> effect) { return this.effect.value() == effect.value(); }
    public String getDescriptionId() { return effect.value().getDescriptionId(); }

    private boolean hasRemainingDuration() { return isInfiniteDuration() || duration > 0; }

    /**
     * Unlike Minecraft, a weaker effect is never kept hidden: a stronger incoming effect simply
     * overwrites this one, and a weaker but longer one is dropped.
     */
    public boolean update(MobEffectInstance other) {
        if (!is(other.effect)) return false;
        boolean changed = false;
        if (other.amplifier > amplifier) {
            amplifier = other.amplifier;
            duration = other.duration;
            changed = true;
        } else if (isShorterDurationThan(other) && other.amplifier == amplifier) {
            duration = other.duration;
            changed = true;
        }
        if (!other.ambient && ambient || changed) {
            ambient = other.ambient;
            changed = true;
        }
        if (other.visible != visible) {
            visible = other.visible;
            changed = true;
        }
        if (other.showIcon != showIcon) {
            showIcon = other.showIcon;
            changed = true;
        }
        return changed;
    }

    private boolean isShorterDurationThan(MobEffectInstance other) {
        return !isInfiniteDuration() && (duration < other.duration || other.isInfiniteDuration());
    }

    /**
     * Ignores onEffectUpdated and never swaps in a hidden effect when the duration reaches zero,
     * as Minecraft does.
     */
    public boolean tick(LivingEntity entity, Runnable onEffectUpdated) {
        if (hasRemainingDuration()) {
            int d = isInfiniteDuration() ? entity.tickCount : duration;
            if (effect.value().shouldApplyEffectTickThisTick(d, amplifier) && !effect.value().applyEffectTick(entity, amplifier)) {
                entity.removeEffect(effect);
            }
            if (duration > 0) duration--;
        }
        return hasRemainingDuration();
    }

    public void onEffectStarted(LivingEntity entity) { effect.value().onEffectStarted(entity, amplifier); }

    public void onEffectAdded(LivingEntity entity) { effect.value().onEffectAdded(entity, amplifier); }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof MobEffectInstance m && duration == m.duration && amplifier == m.amplifier
                && ambient == m.ambient && visible == m.visible && showIcon == m.showIcon && effect.value() == m.effect.value();
    }

    @Override
    public int hashCode() {
        return ((effect.value().hashCode() * 31 + duration) * 31 + amplifier) * 31 + (ambient ? 1 : 0);
    }

    @Override
    public int compareTo(MobEffectInstance o) {
        return Integer.compare(duration, o.duration);
    }

    @Override
    public String toString() {
        return getDescriptionId() + (amplifier > 0 ? " x " + (amplifier + 1) : "") + ", Duration: " + duration;
    }
}
