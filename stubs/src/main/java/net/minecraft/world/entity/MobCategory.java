// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER("monster"), CREATURE("creature"), AMBIENT("ambient"), AXOLOTLS("axolotls"),
    UNDERGROUND_WATER_CREATURE("underground_water_creature"), WATER_CREATURE("water_creature"),
    WATER_AMBIENT("water_ambient"), MISC("misc");

    private final String name;

    MobCategory(String name) { this.name = name; }

    public String getName() { return name; }
    public String getSerializedName() { return name; }
}
