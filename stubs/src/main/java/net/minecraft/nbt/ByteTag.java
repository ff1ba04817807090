// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
    public static final ByteTag ZERO = new ByteTag((byte) 0);
    public static final ByteTag ONE = new ByteTag((byte) 1);

    ByteTag(byte data) { super(data, "b"); }

    public static ByteTag valueOf(byte data) { return data == 0 ? ZERO : data == 1 ? ONE : new ByteTag(data); }
    public static ByteTag valueOf(boolean data) { return data ? ONE : ZERO; }

    @Override public byte getId() { return TAG_BYTE; }
}
