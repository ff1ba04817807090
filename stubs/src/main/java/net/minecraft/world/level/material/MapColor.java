// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.level.material;

public final class MapColor {
    private static final MapColor[] MATERIAL_COLORS = new MapColor[64];
    public static final MapColor NONE = new MapColor(0, 0);
    public static final MapColor GRASS = new MapColor(1, 8368696);
    public static final MapColor SAND = new MapColor(2, 16247203);
    public static final MapColor FIRE = new MapColor(4, 16711680);
    public static final MapColor METAL = new MapColor(6, 10987431);
    public static final MapColor DIRT = new MapColor(10, 9923917);
    public static final MapColor STONE = new MapColor(11, 7368816);
    public static final MapColor WATER = new MapColor(12, 4210943);
    public static final MapColor WOOD = new MapColor(13, 9402184);
    public static final MapColor GOLD = new MapColor(30, 16445005);
    public static final MapColor EMERALD = new MapColor(33, 55610);
    public static final MapColor NETHER = new MapColor(35, 7340544);
    public static final MapColor TERRACOTTA_ORANGE = new MapColor(37, 10441252);

    public final int col;
    public final int id;

    private MapColor(int id, int col) {
        this.id = id;
        this.col = col;
        MATERIAL_COLORS[id] = this;
    }

    /**
     * Out-of-range ids give NONE here, where the game's byId throws for them; empty in-range slots
     * give NONE in both.
     */
    public static MapColor byId(int id) {
        MapColor c = id >= 0 && id < MATERIAL_COLORS.length ? MATERIAL_COLORS[id] : null;
        return c == null ? NONE : c;
    }
}
