// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.flag;

/** Stand-in: no feature flags exist, so every set is the one empty set. */
public final class FeatureFlagSet {
    private static final FeatureFlagSet EMPTY = new FeatureFlagSet();

    private FeatureFlagSet() {}

    public static FeatureFlagSet of() { return EMPTY; }

    public boolean isEmpty() { return true; }

    public boolean isSubsetOf(FeatureFlagSet other) { return true; }

    @Override
    public String toString() { return "FeatureFlagSet[]"; }
}
