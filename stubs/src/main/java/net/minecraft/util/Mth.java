// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.util;

public class Mth {
    public static final float PI = (float) Math.PI;
    public static final float HALF_PI = (float) (Math.PI / 2);
    public static final float TWO_PI = (float) (Math.PI * 2);
    public static final float DEG_TO_RAD = (float) (Math.PI / 180.0);
    public static final float RAD_TO_DEG = (float) (180.0 / Math.PI);
    public static final float EPSILON = 1.0E-5F;
    public static final float SQRT_OF_TWO = (float) Math.sqrt(2.0);

    private Mth() {}

    public static float sin(float v) { return (float) Math.sin(v); }
    public static float cos(float v) { return (float) Math.cos(v); }
    public static float sqrt(float v) { return (float) Math.sqrt(v); }
    public static int floor(float v) { return (int) Math.floor(v); }
    public static int floor(double v) { return (int) Math.floor(v); }
    public static long lfloor(double v) { return (long) Math.floor(v); }
    public static int ceil(float v) { return (int) Math.ceil(v); }
    public static int ceil(double v) { return (int) Math.ceil(v); }
    public static float abs(float v) { return Math.abs(v); }
    public static int abs(int v) { return Math.abs(v); }
    public static int clamp(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    public static long clamp(long v, long min, long max) { return Math.min(Math.max(v, min), max); }
    public static float clamp(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static double clamp(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    public static double clampedLerp(double a, double b, double t) {
        if (t < 0.0) return a;
        return t > 1.0 ? b : lerp(t, a, b);
    }
    public static float clampedLerp(float a, float b, float t) {
        if (t < 0.0F) return a;
        return t > 1.0F ? b : lerp(t, a, b);
    }
    public static float lerp(float t, float a, float b) { return a + t * (b - a); }
    public static double lerp(double t, double a, double b) { return a + t * (b - a); }
    public static int lerpInt(float t, int a, int b) { return a + floor(t * (float) (b - a)); }
    public static float rotLerp(float t, float a, float b) { return a + t * wrapDegrees(b - a); }
    public static double absMax(double a, double b) { return Math.max(Math.abs(a), Math.abs(b)); }
    public static boolean equal(float a, float b) { return Math.abs(b - a) < 1.0E-5F; }
    public static boolean equal(double a, double b) { return Math.abs(b - a) < 1.0E-5F; }
    public static int positiveModulo(int a, int b) { return Math.floorMod(a, b); }
    public static float positiveModulo(float a, float b) { return (a % b + b) % b; }
    public static double positiveModulo(double a, double b) { return (a % b + b) % b; }
    public static int wrapDegrees(int d) { int r = d % 360; if (r >= 180) r -= 360; if (r < -180) r += 360; return r; }
    public static float wrapDegrees(float d) { float r = d % 360.0F; if (r >= 180.0F) r -= 360.0F; if (r < -180.0F) r += 360.0F; return r; }
    public static double wrapDegrees(double d) { double r = d % 360.0; if (r >= 180.0) r -= 360.0; if (r < -180.0) r += 360.0; return r; }
    public static float degreesDifference(float a, float b) { return wrapDegrees(b - a); }
    public static float degreesDifferenceAbs(float a, float b) { return Math.abs(degreesDifference(a, b)); }
    public static float approach(float v, float target, float step) {
        step = Math.abs(step);
        return v < target ? clamp(v + step, v, target) : clamp(v - step, target, v);
    }
    public static float approachDegrees(float v, float target, float step) {
        float d = degreesDifference(v, target);
        return approach(v, v + d, step);
    }
    public static int sign(double v) { return v == 0.0 ? 0 : (v > 0.0 ? 1 : -1); }
    public static float frac(float v) { return v - (float) floor(v); }
    public static double frac(double v) { return v - (double) lfloor(v); }
    public static double inverseLerp(double v, double a, double b) { return (v - a) / (b - a); }
    public static float inverseLerp(float v, float a, float b) { return (v - a) / (b - a); }
    public static double map(double v, double a0, double a1, double b0, double b1) { return lerp(inverseLerp(v, a0, a1), b0, b1); }
    public static float map(float v, float a0, float a1, float b0, float b1) { return lerp(inverseLerp(v, a0, a1), b0, b1); }
    public static double clampedMap(double v, double a0, double a1, double b0, double b1) { return clampedLerp(b0, b1, inverseLerp(v, a0, a1)); }
    public static float clampedMap(float v, float a0, float a1, float b0, float b1) { return clampedLerp(b0, b1, inverseLerp(v, a0, a1)); }
    public static float square(float v) { return v * v; }
    public static double square(double v) { return v * v; }
    public static int square(int v) { return v * v; }
    public static long square(long v) { return v * v; }
    public static double length(double x, double y) { return Math.sqrt(x * x + y * y); }
    public static double length(double x, double y, double z) { return Math.sqrt(x * x + y * y + z * z); }
    public static double lengthSquared(double x, double y) { return x * x + y * y; }
    public static double lengthSquared(double x, double y, double z) { return x * x + y * y + z * z; }
    public static float invSqrt(float v) { return 1.0F / (float) Math.sqrt(v); }
    public static double invSqrt(double v) { return 1.0 / Math.sqrt(v); }
    public static double atan2(double y, double x) { return Math.atan2(y, x); }
    public static int hsvToRgb(float h, float s, float v) {
        int i = (int) (h * 6.0F) % 6;
        float f = h * 6.0F - (float) Math.floor(h * 6.0F);
        float p = v * (1.0F - s), q = v * (1.0F - f * s), t = v * (1.0F - (1.0F - f) * s);
        float r, g, b;
        switch (i < 0 ? i + 6 : i) {
            case 0 -> { r = v; g = t; b = p; }
            case 1 -> { r = q; g = v; b = p; }
            case 2 -> { r = p; g = v; b = t; }
            case 3 -> { r = p; g = q; b = v; }
            case 4 -> { r = t; g = p; b = v; }
            default -> { r = v; g = p; b = q; }
        }
        return color(clamp((int) (r * 255.0F), 0, 255), clamp((int) (g * 255.0F), 0, 255), clamp((int) (b * 255.0F), 0, 255));
    }
    public static int color(float r, float g, float b) { return color(floor(r * 255.0F), floor(g * 255.0F), floor(b * 255.0F)); }
    public static int color(int r, int g, int b) { return (r << 16) | (g << 8) | b; }
    public static int ceilDiv(int a, int b) { return -Math.floorDiv(-a, b); }
    public static int roundToward(int v, int f) { return ceilDiv(v, f) * f; }
    public static int smallestEncompassingPowerOfTwo(int v) {
        int r = v - 1;
        r |= r >> 1; r |= r >> 2; r |= r >> 4; r |= r >> 8; r |= r >> 16;
        return r + 1;
    }
    public static int nextInt(RandomSource r, int min, int max) { return min >= max ? min : r.nextInt(max - min + 1) + min; }
    public static float nextFloat(RandomSource r, float min, float max) { return min >= max ? min : r.nextFloat() * (max - min) + min; }
    public static double nextDouble(RandomSource r, double min, double max) { return min >= max ? min : r.nextDouble() * (max - min) + min; }
    public static boolean isMultipleOf(int v, int m) { return v % m == 0; }
}
