// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.nbt;

public class DoubleTag extends NumericTag {
    private final double data;

    DoubleTag(double data) { this.data = data; }

    public static DoubleTag valueOf(double data) { return new DoubleTag(data); }

    @Override public byte getId() { return TAG_DOUBLE; }
    @Override public DoubleTag copy() { return this; }
    @Override public long getAsLong() { return (long) data; }
    @Override public int getAsInt() { return (int) Math.floor(data); }
    @Override public short getAsShort() { return (short) (int) Math.floor(data); }
    @Override public byte getAsByte() { return (byte) (int) Math.floor(data); }
    @Override public double getAsDouble() { return data; }
    @Override public float getAsFloat() { return (float) data; }
    @Override public Number getAsNumber() { return data; }
    @Override public String getAsString() { return data + "d"; }
    @Override public boolean equals(Object o) { return this == o || o instanceof DoubleTag t && t.data == data; }
    @Override public int hashCode() { return Double.hashCode(data); }
}
