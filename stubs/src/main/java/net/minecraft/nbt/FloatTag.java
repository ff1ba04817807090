// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.nbt;

public class FloatTag extends NumericTag {
    FloatTag(float data) { super(data, "f"); }

    public static FloatTag valueOf(float data) { return new FloatTag(data); }

    @Override public byte getId() { return TAG_FLOAT; }
    @Override public int getAsInt() { return (int) Math.floor(getAsDouble()); }
}
