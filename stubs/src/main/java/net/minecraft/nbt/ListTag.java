// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class ListTag extends CollectionTag<Tag> {
    private final List<Tag> list;
    private byte type;

    public ListTag() { this(new ArrayList<>(), TAG_END); }

    ListTag(List<Tag> list, byte type) { this.list = list; this.type = type; }

    @Override public byte getId() { return TAG_LIST; }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) { if (i != 0) sb.append(','); sb.append(list.get(i)); }
        return sb.append(']').toString();
    }

    private void updateTypeAfterRemove() { if (list.isEmpty()) type = TAG_END; }

    @Override public Tag remove(int i) { Tag t = list.remove(i); updateTypeAfterRemove(); return t; }
    @Override public boolean isEmpty() { return list.isEmpty(); }

    public CompoundTag getCompound(int i) {
        if (i >= 0 && i < list.size() && list.get(i) instanceof CompoundTag c) return c;
        return new CompoundTag();
    }
    public ListTag getList(int i) {
        if (i >= 0 && i < list.size() && list.get(i) instanceof ListTag l) return l;
        return new ListTag();
    }
    public short getShort(int i) {
        if (i >= 0 && i < list.size() && list.get(i) instanceof ShortTag t) return t.getAsShort();
        return 0;
    }
    public int getInt(int i) {
        if (i >= 0 && i < list.size() && list.get(i) instanceof IntTag t) return t.getAsInt();
        return 0;
    }
    public int[] getIntArray(int i) {
        if (i >= 0 && i < list.size() && list.get(i) instanceof IntArrayTag t) return t.getAsIntArray();
        return new int[0];
    }
    public long[] getLongArray(int i) {
        if (i >= 0 && i < list.size() && list.get(i) instanceof LongArrayTag t) return t.getAsLongArray();
        return new long[0];
    }
    public double getDouble(int i) {
        if (i >= 0 && i < list.size() && list.get(i) instanceof DoubleTag t) return t.getAsDouble();
        return 0.0;
    }
    public float getFloat(int i) {
        if (i >= 0 && i < list.size() && list.get(i) instanceof FloatTag t) return t.getAsFloat();
        return 0.0F;
    }
    public String getString(int i) {
        if (i >= 0 && i < list.size()) {
            Tag t = list.get(i);
            return t.getId() == TAG_STRING ? t.getAsString() : t.toString();
        }
        return "";
    }

    @Override public int size() { return list.size(); }
    @Override public Tag get(int i) { return list.get(i); }

    @Override public Tag set(int i, Tag t) {
        Tag old = get(i);
        if (!setTag(i, t)) throw new UnsupportedOperationException("Trying to add tag of type " + t.getId() + " to list of " + type);
        return old;
    }
    @Override public void add(int i, Tag t) {
        if (!addTag(i, t)) throw new UnsupportedOperationException("Trying to add tag of type " + t.getId() + " to list of " + type);
    }
    @Override public boolean setTag(int i, Tag t) {
        if (!updateType(t)) return false;
        list.set(i, t);
        return true;
    }
    @Override public boolean addTag(int i, Tag t) {
        if (!updateType(t)) return false;
        list.add(i, t);
        return true;
    }
    private boolean updateType(Tag t) {
        if (t.getId() == TAG_END) return false;
        if (type == TAG_END) { type = t.getId(); return true; }
        return type == t.getId();
    }

    @Override public ListTag copy() {
        List<Tag> l = new ArrayList<>();
        for (Tag t : list) l.add(t.copy());
        return new ListTag(l, type);
    }

    @Override public boolean equals(Object o) { return this == o || o instanceof ListTag t && list.equals(t.list); }
    @Override public int hashCode() { return list.hashCode(); }
    @Override public byte getElementType() { return type; }
    @Override public void clear() { list.clear(); type = TAG_END; }
}
