package com.obtetec.pgweed.force.client;

import com.obtetec.pgweed.force.ForceConfig;
import com.obtetec.pgweed.force.ForceSide;
import com.obtetec.pgweed.force.ForceTier;
import com.obtetec.pgweed.force.Power;
import com.obtetec.pgweed.force.network.SyncPayload;

import net.minecraft.client.Minecraft;

/** Client-side mirror of the player's Force state, fed by {@link SyncPayload}. */
public final class ClientForce {

    /**
     * Ordinal of the synced tier; onSync clamps it into the enum's range.
     */
    public static ForceTier tier = ForceTier.NONE;
    public static ForceSide side = ForceSide.LIGHT;
    public static float energy;
    public static float max = 100f;
    /** Energy as drawn on the bar — eased toward {@link #energy} so changes read as a smooth slide
     *  instead of stepping at each sync. */
    public static float shownEnergy;
    public static int sealedMask;
    public static final long[] readyAt = new long[Power.COUNT];
    public static final int[] cooldownLength = new int[Power.COUNT];
    public static Power active;
    public static int activeTicks;
    public static int speedTicks;
    public static int barrierTicks;
    public static boolean meditating;
    public static boolean elevated;
    public static boolean flying;

    private static Power selected;

    private ClientForce() {}

    public static void onSync(SyncPayload p) {
        ForceTier old = tier;
        // An out-of-range tier ordinal is clamped to the nearest end of ForceTier instead of
        // throwing.
        tier = ForceTier.values()[Math.max(0, Math.min(ForceTier.values().length - 1, p.tier()))];
        side = ForceSide.byOrdinal(p.side());
        energy = p.energy();
        // A floor of 1 keeps energy/max ratios finite when the server sends 0 or a negative
        // maximum.
        max = Math.max(1f, p.max());
        if (old == ForceTier.NONE) shownEnergy = energy; // just became sensitive — snap, don't fill up from 0
        sealedMask = p.sealedMask();
        // Copies into the existing final arrays. The payload arrays must hold at least Power.COUNT
        // entries, or arraycopy throws.
        System.arraycopy(p.readyAt(), 0, readyAt, 0, Power.COUNT);
        System.arraycopy(p.cooldownLength(), 0, cooldownLength, 0, Power.COUNT);
        active = Power.byOrdinal(p.active());
        activeTicks = p.activeTicks();
        speedTicks = p.speedTicks();
        barrierTicks = p.barrierTicks();
        // flag bits: 1 = meditating, 2 = elevated, 4 = flying
        meditating = (p.flags() & SyncPayload.FLAG_MEDITATING) != 0;
        elevated = (p.flags() & SyncPayload.FLAG_ELEVATED) != 0;
        flying = (p.flags() & SyncPayload.FLAG_FLYING) != 0;
    }

    /** Clears the synced Force state back to "not sensitive". */
    public static void reset() {
        // Energy, max, cooldowns, activeTicks and the meditating/elevated flags are left as they
        // were; the next onSync overwrites all of them.
        tier = ForceTier.NONE;
        active = null;
        sealedMask = 0;
        speedTicks = 0;
        barrierTicks = 0;
        flying = false;
    }

    /** Advances client-predicted timers; called once per client tick. */
    public static void tick() {
        // Counts up locally between syncs so charge() advances smoothly; each sync resets it to
        // the server's count.
        if (active != null) activeTicks++;
        if (speedTicks > 0) speedTicks--;
        if (barrierTicks > 0) barrierTicks--;
        // Ease the drawn bar toward the synced value.
        shownEnergy += (energy - shownEnergy) * 0.35f;
    }

    public static boolean has() {
        return tier != ForceTier.NONE;
    }

    public static boolean unlimited() {
        return tier == ForceTier.UNLIMITED;
    }

    public static boolean usable(Power p) {
        return (sealedMask & p.bit()) == 0 && ForceConfig.enabled(p);
    }

    public static Power selected() {
        if (selected == null) {
            selected = Power.byId(ForceClientConfig.get(ForceClientConfig.SELECTED, "push"));
            if (selected == null) selected = Power.PUSH;
        }
        // Returns a usable substitute without changing the remembered choice, so it comes back
        // once usable again. If nothing is usable, the unusable choice is returned.
        if (!usable(selected)) {
            for (Power p : Power.VALUES) if (usable(p)) return p;
        }
        return selected;
    }

    public static void select(Power p) {
        selected = p;
        // Saving is best-effort; a config failure keeps the in-memory choice.
        try {
            ForceClientConfig.SELECTED.set(p.id);
            ForceClientConfig.SELECTED.save();
        } catch (RuntimeException ignored) {
        }
    }

    public static void cycle(int dir) {
        Power cur = selected();
        int i = cur.ordinal();
        // At most COUNT steps. floorMod wraps a negative dir, e.g. ordinal 0 with dir -1 goes to
        // COUNT-1. If nothing is usable the selection is unchanged.
        for (int n = 0; n < Power.COUNT; n++) {
            i = Math.floorMod(i + dir, Power.COUNT);
            if (usable(Power.VALUES[i])) {
                select(Power.VALUES[i]);
                return;
            }
        }
    }

    public static int cost(Power p) {
        return unlimited() ? 0 : ForceConfig.cost(p);
    }

    /** Game-ticks until this power is ready again (0 = ready). */
    public static long cooldownLeft(Power p) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null) return 0;
        // A readyAt already in the past reads as 0 (ready).
        return Math.max(0, readyAt[p.ordinal()] - mc.level.getGameTime());
    }

    /** Fraction of the cooldown remaining. */
    public static float cooldownFraction(Power p) {
        long left = cooldownLeft(p);
        int len = cooldownLength[p.ordinal()];
        // E.g. 30 ticks left of a 60-tick cooldown gives 0.5; a zero length gives 0 instead of
        // dividing by zero.
        return left > 0 && len > 0 ? Math.min(1f, (float) left / len) : 0f;
    }

    /** The active power's charge fraction (0..1), for charge-effect rendering. */
    public static float charge() {
        if (active == null || active.kind != Power.Kind.CHARGE) return 0f;
        // Math.max(1, …) guards a zero maxTicks.
        return Math.min(1f, (float) activeTicks / Math.max(1, ForceConfig.maxTicks(active)));
    }
}
