// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.phys;

public class Vec2 {
    public static final Vec2 ZERO = new Vec2(0.0F, 0.0F);
    public static final Vec2 ONE = new Vec2(1.0F, 1.0F);

    public final float x;
    public final float y;

    public Vec2(float x, float y) { this.x = x; this.y = y; }

    public Vec2 scale(float f) { return new Vec2(x * f, y * f); }
    public float dot(Vec2 o) { return x * o.x + y * o.y; }
    public Vec2 add(Vec2 o) { return new Vec2(x + o.x, y + o.y); }
    public Vec2 add(float f) { return new Vec2(x + f, y + f); }
    public boolean equals(Vec2 o) { return x == o.x && y == o.y; }
    public float length() { return (float) Math.sqrt(x * x + y * y); }
    public float distanceToSqr(Vec2 o) { float dx = o.x - x, dy = o.y - y; return dx * dx + dy * dy; }
}
