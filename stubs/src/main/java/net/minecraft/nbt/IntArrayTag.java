// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.nbt;

import java.util.Arrays;

public class IntArrayTag extends CollectionTag<IntTag> {
    private final int[] data;

    public IntArrayTag(int[] data) { this.data = data; }

    @Override public byte getId() { return TAG_INT_ARRAY; }
    @Override public IntArrayTag copy() { return new IntArrayTag(Arrays.copyOf(data, data.length)); }
    public int[] getAsIntArray() { return data; }
    @Override public int size() { return data.length; }
    @Override public IntTag get(int i) { return IntTag.valueOf(data[i]); }
    @Override public byte getElementType() { return TAG_INT; }
    @Override public boolean equals(Object o) { return this == o || o instanceof IntArrayTag t && Arrays.equals(data, t.data); }
    @Override public int hashCode() { return Arrays.hashCode(data); }
    @Override public String toString() {
        StringBuilder sb = new StringBuilder("[I;");
        for (int i = 0; i < data.length; i++) { if (i != 0) sb.append(','); sb.append(data[i]); }
        return sb.append(']').toString();
    }
}
