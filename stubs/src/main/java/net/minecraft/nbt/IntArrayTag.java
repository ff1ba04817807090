// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.nbt;

import java.util.Arrays;
import java.util.List;

public class IntArrayTag extends CollectionTag<IntTag> {
    private int[] data;

    public IntArrayTag(int[] data) { this.data = data; }

    public IntArrayTag(List<Integer> data) {
        this.data = new int[data.size()];
        for (int i = 0; i < data.size(); i++) this.data[i] = data.get(i);
    }

    @Override public byte getId() { return TAG_INT_ARRAY; }
    @Override public IntArrayTag copy() { return new IntArrayTag(Arrays.copyOf(data, data.length)); }
    public int[] getAsIntArray() { return data; }
    @Override public int size() { return data.length; }
    @Override public IntTag get(int i) { return IntTag.valueOf(data[i]); }
    @Override public IntTag set(int i, IntTag t) { int old = data[i]; data[i] = t.getAsInt(); return IntTag.valueOf(old); }
    @Override public void add(int i, IntTag t) {
        int[] n = new int[data.length + 1];
        System.arraycopy(data, 0, n, 0, i);
        n[i] = t.getAsInt();
        System.arraycopy(data, i, n, i + 1, data.length - i);
        data = n;
    }
    @Override public IntTag remove(int i) {
        int old = data[i];
        int[] n = new int[data.length - 1];
        System.arraycopy(data, 0, n, 0, i);
        System.arraycopy(data, i + 1, n, i, data.length - i - 1);
        data = n;
        return IntTag.valueOf(old);
    }
    @Override public boolean setTag(int i, Tag t) {
        if (t instanceof NumericTag n) { data[i] = n.getAsInt(); return true; }
        return false;
    }
    @Override public boolean addTag(int i, Tag t) {
        if (t instanceof NumericTag n) { add(i, IntTag.valueOf(n.getAsInt())); return true; }
        return false;
    }
    @Override public byte getElementType() { return TAG_INT; }
    @Override public void clear() { data = new int[0]; }
    @Override public boolean equals(Object o) { return this == o || o instanceof IntArrayTag t && Arrays.equals(data, t.data); }
    @Override public int hashCode() { return Arrays.hashCode(data); }
    @Override public String toString() {
        StringBuilder sb = new StringBuilder("[I;");
        for (int i = 0; i < data.length; i++) { if (i != 0) sb.append(','); sb.append(data[i]).append(""); }
        return sb.append(']').toString();
    }
}
