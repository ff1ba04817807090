// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.nbt;

public class LongTag extends NumericTag {
    LongTag(long data) { super(data, "L"); }

    public static LongTag valueOf(long data) { return new LongTag(data); }

    @Override public byte getId() { return TAG_LONG; }
}
