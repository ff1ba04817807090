// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.nbt;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();
    private static final String WRAPPER_MARKER = "";

    protected NbtOps() {
    }

    @Override public Tag empty() { return EndTag.INSTANCE; }
    @Override public Tag emptyMap() { return new CompoundTag(); }
    @Override public Tag emptyList() { return new ListTag(); }
    @Override public Tag createByte(byte value) { return ByteTag.valueOf(value); }
    @Override public Tag createInt(int value) { return IntTag.valueOf(value); }
    @Override public Tag createLong(long value) { return LongTag.valueOf(value); }
    @Override public Tag createFloat(float value) { return FloatTag.valueOf(value); }
    @Override public Tag createDouble(double value) { return DoubleTag.valueOf(value); }
    @Override public Tag createBoolean(boolean value) { return ByteTag.valueOf(value); }
    @Override public Tag createString(String value) { return StringTag.valueOf(value); }

    @Override
    public DataResult<Number> getNumberValue(Tag input) {
        return input instanceof NumericTag n ? DataResult.success(n.getAsNumber()) : DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<String> getStringValue(Tag input) {
        return input instanceof StringTag s ? DataResult.success(s.getAsString()) : DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public Tag createList(Stream<Tag> input) {
        List<Tag> items = input.toList();
        ListTag list = new ListTag();
        boolean mixed = items.stream().map(Tag::getId).distinct().count() > 1;
        for (Tag t : items) list.add(mixed ? wrap(t) : t);
        return list;
    }

    private static Tag wrap(Tag t) {
        if (t instanceof CompoundTag c && !(c.size() == 1 && c.contains(WRAPPER_MARKER))) return c;
        CompoundTag w = new CompoundTag();
        w.put(WRAPPER_MARKER, t);
        return w;
    }

    private static Tag unwrap(Tag t) {
        return t instanceof CompoundTag c && c.size() == 1 && c.contains(WRAPPER_MARKER) ? c.get(WRAPPER_MARKER) : t;
    }

    @Override
    public DataResult<Stream<Tag>> getStream(Tag input) {
        if (input instanceof ListTag list && list.getElementType() == Tag.TAG_COMPOUND) return DataResult.success(new ArrayList<>(list).stream().map(NbtOps::unwrap));
        if (input instanceof CollectionTag<?> c) return DataResult.success(new ArrayList<Tag>(c).stream());
        return DataResult.error(() -> "Not a list: " + input);
    }

    @Override
    public DataResult<Tag> mergeToList(Tag list, List<Tag> values) {
        if (!(list instanceof EndTag) && !(list instanceof CollectionTag<?>)) {
            return DataResult.error(() -> "mergeToList called with not a list: " + list, list);
        }
        List<Tag> items = new ArrayList<>();
        if (list instanceof CollectionTag<?> c) getStream(c).getOrThrow().forEach(items::add);
        items.addAll(values);
        return DataResult.success(createList(items.stream()));
    }

    @Override
    public Tag createMap(Stream<Pair<Tag, Tag>> map) {
        CompoundTag tag = new CompoundTag();
        map.forEach(p -> tag.put(p.getFirst().getAsString(), p.getSecond()));
        return tag;
    }

    @Override
    public DataResult<Stream<Pair<Tag, Tag>>> getMapValues(Tag input) {
        if (!(input instanceof CompoundTag c)) return DataResult.error(() -> "Not a map: " + input);
        List<Pair<Tag, Tag>> entries = new ArrayList<>();
        for (String key : c.getAllKeys()) entries.add(Pair.of(StringTag.valueOf(key), c.get(key)));
        return DataResult.success(entries.stream());
    }

    @Override
    public DataResult<Tag> mergeToMap(Tag map, Tag key, Tag value) {
        if (!(map instanceof CompoundTag) && !(map instanceof EndTag)) {
            return DataResult.error(() -> "mergeToMap called with not a map: " + map, map);
        }
        if (!(key instanceof StringTag)) return DataResult.error(() -> "key is not a string: " + key, map);
        CompoundTag out = map instanceof CompoundTag c ? c.copy() : new CompoundTag();
        out.put(key.getAsString(), value);
        return DataResult.success(out);
    }

    @Override
    public String toString() {
        return "NBT";
    }
}
