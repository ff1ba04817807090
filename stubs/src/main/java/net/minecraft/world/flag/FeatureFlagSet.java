// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
    private static final FeatureFlagSet EMPTY = new FeatureFlagSet();

    private FeatureFlagSet() {}

    public static FeatureFlagSet of() { return EMPTY; }

    /**
     * Always true in this stub, while real sets can hold flags.
     */
    public boolean isEmpty() { return true; }

    @Override
    public String toString() { return "FeatureFlagSet[]"; }
}
