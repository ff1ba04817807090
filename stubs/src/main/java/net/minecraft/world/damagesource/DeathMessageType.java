// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.damagesource;

public enum DeathMessageType {
    DEFAULT("default"), FALL_VARIANTS("fall_variants"), INTENTIONAL_GAME_DESIGN("intentional_game_design");

    private final String id;

    DeathMessageType(String id) { this.id = id; }

    public String getSerializedName() { return id; }

    public static DeathMessageType byName(String name) {
        for (DeathMessageType s : values()) if (s.id.equals(name)) return s;
        throw new IllegalArgumentException("Unknown death message type " + name);
    }
}
