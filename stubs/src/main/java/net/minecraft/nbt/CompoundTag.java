// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;
import org.jetbrains.annotations.Nullable;

/** A plain map of named tags; getters default like the host's (0, "", empty). */
public class CompoundTag implements Tag {
    private static final Pattern SIMPLE_VALUE = Pattern.compile("[A-Za-z0-9._+-]+");

    private final Map<String, Tag> tags;

    protected CompoundTag(Map<String, Tag> tags) { this.tags = tags; }

    public CompoundTag() { this(new HashMap<>()); }

    @Override public byte getId() { return TAG_COMPOUND; }

    public int size() { return tags.size(); }

    @Nullable public Tag put(String key, Tag value) {
        if (value == null) throw new IllegalArgumentException("Invalid null NBT value with key " + key);
        return tags.put(key, value);
    }

    public void putByte(String key, byte v) { tags.put(key, ByteTag.valueOf(v)); }
    public void putShort(String key, short v) { tags.put(key, ShortTag.valueOf(v)); }
    public void putInt(String key, int v) { tags.put(key, IntTag.valueOf(v)); }
    public void putLong(String key, long v) { tags.put(key, LongTag.valueOf(v)); }
    public void putUUID(String key, UUID v) {
        long hi = v.getMostSignificantBits(), lo = v.getLeastSignificantBits();
        tags.put(key, new IntArrayTag(new int[]{(int) (hi >> 32), (int) hi, (int) (lo >> 32), (int) lo}));
    }
    public UUID getUUID(String key) {
        int[] a = getIntArray(key);
        if (a.length != 4) throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + a.length + ".");
        return new UUID((long) a[0] << 32 | (long) a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | (long) a[3] & 0xFFFFFFFFL);
    }
    public boolean hasUUID(String key) {
        Tag t = get(key);
        return t instanceof IntArrayTag a && a.getAsIntArray().length == 4;
    }
    public void putFloat(String key, float v) { tags.put(key, FloatTag.valueOf(v)); }
    public void putDouble(String key, double v) { tags.put(key, DoubleTag.valueOf(v)); }
    public void putString(String key, String v) { tags.put(key, StringTag.valueOf(v)); }
    public void putByteArray(String key, byte[] v) { tags.put(key, new ByteArrayTag(v)); }
    public void putIntArray(String key, int[] v) { tags.put(key, new IntArrayTag(v)); }
    public void putLongArray(String key, long[] v) { tags.put(key, new LongArrayTag(v)); }
    public void putBoolean(String key, boolean v) { tags.put(key, ByteTag.valueOf(v)); }

    @Nullable public Tag get(String key) { return tags.get(key); }

    public byte getTagType(String key) {
        Tag t = tags.get(key);
        return t == null ? TAG_END : t.getId();
    }

    public boolean contains(String key) { return tags.containsKey(key); }

    public boolean contains(String key, int type) {
        int id = getTagType(key);
        if (id == type) return true;
        if (type != TAG_ANY_NUMERIC) return false;
        return id == TAG_BYTE || id == TAG_SHORT || id == TAG_INT || id == TAG_LONG || id == TAG_FLOAT || id == TAG_DOUBLE;
    }

    private NumericTag numeric(String key) {
        return tags.get(key) instanceof NumericTag n ? n : null;
    }

    public byte getByte(String key) { NumericTag n = numeric(key); return n == null ? 0 : n.getAsByte(); }
    public short getShort(String key) { NumericTag n = numeric(key); return n == null ? 0 : n.getAsShort(); }
    public int getInt(String key) { NumericTag n = numeric(key); return n == null ? 0 : n.getAsInt(); }
    public long getLong(String key) { NumericTag n = numeric(key); return n == null ? 0L : n.getAsLong(); }
    public float getFloat(String key) { NumericTag n = numeric(key); return n == null ? 0.0F : n.getAsFloat(); }
    public double getDouble(String key) { NumericTag n = numeric(key); return n == null ? 0.0 : n.getAsDouble(); }
    public boolean getBoolean(String key) { return getByte(key) != 0; }

    public String getString(String key) {
        return tags.get(key) instanceof StringTag s ? s.getAsString() : "";
    }
    public byte[] getByteArray(String key) {
        return tags.get(key) instanceof ByteArrayTag a ? a.getAsByteArray() : new byte[0];
    }
    public int[] getIntArray(String key) {
        return tags.get(key) instanceof IntArrayTag a ? a.getAsIntArray() : new int[0];
    }
    public long[] getLongArray(String key) {
        return tags.get(key) instanceof LongArrayTag a ? a.getAsLongArray() : new long[0];
    }
    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }
    public ListTag getList(String key, int type) {
        if (tags.get(key) instanceof ListTag l) {
            if (l.isEmpty() || l.getElementType() == type) return l;
        }
        return new ListTag();
    }

    public Set<String> getAllKeys() { return tags.keySet(); }

    public void remove(String key) { tags.remove(key); }

    public boolean isEmpty() { return tags.isEmpty(); }

    @Override public CompoundTag copy() {
        Map<String, Tag> m = new HashMap<>();
        tags.forEach((k, v) -> m.put(k, v.copy()));
        return new CompoundTag(m);
    }

    public CompoundTag merge(CompoundTag other) {
        for (String k : other.tags.keySet()) {
            Tag t = other.tags.get(k);
            if (t.getId() == TAG_COMPOUND && tags.get(k) instanceof CompoundTag mine) {
                mine.merge((CompoundTag) t);
            } else {
                put(k, t.copy());
            }
        }
        return this;
    }

    @Override public boolean equals(Object o) { return this == o || o instanceof CompoundTag c && tags.equals(c.tags); }
    @Override public int hashCode() { return tags.hashCode(); }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder("{");
        java.util.List<String> keys = new java.util.ArrayList<>(tags.keySet());
        java.util.Collections.sort(keys);
        for (String k : keys) {
            if (sb.length() != 1) sb.append(',');
            sb.append(SIMPLE_VALUE.matcher(k).matches() ? k : StringTag.quoteAndEscape(k)).append(':').append(tags.get(k));
        }
        return sb.append('}').toString();
    }
}
