// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.nbt;

import java.util.Arrays;
import java.util.List;

public class ByteArrayTag extends CollectionTag<ByteTag> {
    private byte[] data;

    public ByteArrayTag(byte[] data) { this.data = data; }

    public ByteArrayTag(List<Byte> data) {
        this.data = new byte[data.size()];
        for (int i = 0; i < data.size(); i++) this.data[i] = data.get(i);
    }

    @Override public byte getId() { return TAG_BYTE_ARRAY; }
    @Override public ByteArrayTag copy() { return new ByteArrayTag(Arrays.copyOf(data, data.length)); }
    public byte[] getAsByteArray() { return data; }
    @Override public int size() { return data.length; }
    @Override public ByteTag get(int i) { return ByteTag.valueOf(data[i]); }
    @Override public ByteTag set(int i, ByteTag t) { byte old = data[i]; data[i] = t.getAsByte(); return ByteTag.valueOf(old); }
    @Override public void add(int i, ByteTag t) {
        byte[] n = new byte[data.length + 1];
        System.arraycopy(data, 0, n, 0, i);
        n[i] = t.getAsByte();
        System.arraycopy(data, i, n, i + 1, data.length - i);
        data = n;
    }
    @Override public ByteTag remove(int i) {
        byte old = data[i];
        byte[] n = new byte[data.length - 1];
        System.arraycopy(data, 0, n, 0, i);
        System.arraycopy(data, i + 1, n, i, data.length - i - 1);
        data = n;
        return ByteTag.valueOf(old);
    }
    @Override public boolean setTag(int i, Tag t) {
        if (t instanceof NumericTag n) { data[i] = n.getAsByte(); return true; }
        return false;
    }
    @Override public boolean addTag(int i, Tag t) {
        if (t instanceof NumericTag n) { add(i, ByteTag.valueOf(n.getAsByte())); return true; }
        return false;
    }
    @Override public byte getElementType() { return TAG_BYTE; }
    @Override public void clear() { data = new byte[0]; }
    @Override public boolean equals(Object o) { return this == o || o instanceof ByteArrayTag t && Arrays.equals(data, t.data); }
    @Override public int hashCode() { return Arrays.hashCode(data); }
    @Override public String toString() {
        StringBuilder sb = new StringBuilder("[B;");
        for (int i = 0; i < data.length; i++) { if (i != 0) sb.append(','); sb.append(data[i]).append("B"); }
        return sb.append(']').toString();
    }
}
