// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
    public static final ByteTag ZERO = new ByteTag((byte) 0);
    public static final ByteTag ONE = new ByteTag((byte) 1);

    private final byte data;

    ByteTag(byte data) { this.data = data; }

    public static ByteTag valueOf(byte data) { return data == 0 ? ZERO : data == 1 ? ONE : new ByteTag(data); }
    public static ByteTag valueOf(boolean data) { return data ? ONE : ZERO; }

    @Override public byte getId() { return TAG_BYTE; }
    @Override public ByteTag copy() { return this; }
    @Override public long getAsLong() { return data; }
    @Override public int getAsInt() { return data; }
    @Override public short getAsShort() { return data; }
    @Override public byte getAsByte() { return data; }
    @Override public double getAsDouble() { return data; }
    @Override public float getAsFloat() { return data; }
    @Override public Number getAsNumber() { return data; }
    @Override public String getAsString() { return data + "b"; }
    @Override public boolean equals(Object o) { return this == o || o instanceof ByteTag t && t.data == data; }
    @Override public int hashCode() { return data; }
}
