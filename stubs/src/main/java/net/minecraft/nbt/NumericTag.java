// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    private final Number data;
    private final String suffix;

    NumericTag(Number data, String suffix) { this.data = data; this.suffix = suffix; }

    public long getAsLong() { return data.longValue(); }
    public int getAsInt() { return data.intValue(); }
    public byte getAsByte() { return (byte) getAsInt(); }
    public double getAsDouble() { return data.doubleValue(); }
    public float getAsFloat() { return data.floatValue(); }
    public Number getAsNumber() { return data; }
    @Override public NumericTag copy() { return this; }
    @Override public String getAsString() { return data + suffix; }
    @Override public String toString() { return getAsString(); }
    @Override public boolean equals(Object o) { return this == o || o != null && o.getClass() == getClass() && ((NumericTag) o).data.equals(data); }
    @Override public int hashCode() { return data.hashCode(); }
}
