// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.damagesource;

public enum DamageEffects {
    HURT("hurt"), THORNS("thorns"), DROWNING("drowning"), BURNING("burning"), POKING("poking"), FREEZING("freezing");

    private final String id;

    DamageEffects(String id) { this.id = id; }

    public String getSerializedName() { return id; }

    public static DamageEffects byName(String name) {
        for (DamageEffects s : values()) if (s.id.equals(name)) return s;
        throw new IllegalArgumentException("Unknown damage effects " + name);
    }
}
