// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.nbt;

import java.util.Arrays;
import java.util.List;

public class LongArrayTag extends CollectionTag<LongTag> {
    private long[] data;

    public LongArrayTag(long[] data) { this.data = data; }

    public LongArrayTag(List<Long> data) {
        this.data = new long[data.size()];
        for (int i = 0; i < data.size(); i++) this.data[i] = data.get(i);
    }

    @Override public byte getId() { return TAG_LONG_ARRAY; }
    @Override public LongArrayTag copy() { return new LongArrayTag(Arrays.copyOf(data, data.length)); }
    public long[] getAsLongArray() { return data; }
    @Override public int size() { return data.length; }
    @Override public LongTag get(int i) { return LongTag.valueOf(data[i]); }
    @Override public LongTag set(int i, LongTag t) { long old = data[i]; data[i] = t.getAsLong(); return LongTag.valueOf(old); }
    @Override public void add(int i, LongTag t) {
        long[] n = new long[data.length + 1];
        System.arraycopy(data, 0, n, 0, i);
        n[i] = t.getAsLong();
        System.arraycopy(data, i, n, i + 1, data.length - i);
        data = n;
    }
    @Override public LongTag remove(int i) {
        long old = data[i];
        long[] n = new long[data.length - 1];
        System.arraycopy(data, 0, n, 0, i);
        System.arraycopy(data, i + 1, n, i, data.length - i - 1);
        data = n;
        return LongTag.valueOf(old);
    }
    @Override public boolean setTag(int i, Tag t) {
        if (t instanceof NumericTag n) { data[i] = n.getAsLong(); return true; }
        return false;
    }
    @Override public boolean addTag(int i, Tag t) {
        if (t instanceof NumericTag n) { add(i, LongTag.valueOf(n.getAsLong())); return true; }
        return false;
    }
    @Override public byte getElementType() { return TAG_LONG; }
    @Override public void clear() { data = new long[0]; }
    @Override public boolean equals(Object o) { return this == o || o instanceof LongArrayTag t && Arrays.equals(data, t.data); }
    @Override public int hashCode() { return Arrays.hashCode(data); }
    @Override public String toString() {
        StringBuilder sb = new StringBuilder("[L;");
        for (int i = 0; i < data.length; i++) { if (i != 0) sb.append(','); sb.append(data[i]).append("L"); }
        return sb.append(']').toString();
    }
}
