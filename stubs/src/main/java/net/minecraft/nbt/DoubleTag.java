// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.nbt;

public class DoubleTag extends NumericTag {
    DoubleTag(double data) { super(data, "d"); }

    public static DoubleTag valueOf(double data) { return new DoubleTag(data); }

    @Override public byte getId() { return TAG_DOUBLE; }
    @Override public int getAsInt() { return (int) Math.floor(getAsDouble()); }
}
