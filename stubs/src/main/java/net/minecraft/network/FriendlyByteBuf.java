// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.Nullable;

/** A ByteBuf over another, with Minecraft's VarInt, string and game-type helpers. */
public class FriendlyByteBuf extends DuplicatedByteBuf {
    public static final int DEFAULT_NBT_QUOTA = 2097152;
    public static final int MAX_STRING_LENGTH = 32767;

    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        super(source);
        this.source = source;
    }

    public ByteBuf unwrapSource() {
        return source;
    }

    public static int getVarIntSize(int value) {
        return VarInt.getByteSize(value);
    }

    public int readVarInt() {
        return VarInt.read(this);
    }

    public FriendlyByteBuf writeVarInt(int value) {
        VarInt.write(this, value);
        return this;
    }

    public long readVarLong() {
        return VarLong.read(this);
    }

    public FriendlyByteBuf writeVarLong(long value) {
        VarLong.write(this, value);
        return this;
    }

    public String readUtf() {
        return readUtf(MAX_STRING_LENGTH);
    }

    public String readUtf(int maxLength) {
        return Utf8String.read(this, maxLength);
    }

    public FriendlyByteBuf writeUtf(String value) {
        return writeUtf(value, MAX_STRING_LENGTH);
    }

    public FriendlyByteBuf writeUtf(String value, int maxLength) {
        Utf8String.write(this, value, maxLength);
        return this;
    }

    public UUID readUUID() {
        return new UUID(readLong(), readLong());
    }

    public FriendlyByteBuf writeUUID(UUID uuid) {
        writeLong(uuid.getMostSignificantBits());
        writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    public <T extends Enum<T>> T readEnum(Class<T> enumClass) {
        return enumClass.getEnumConstants()[readVarInt()];
    }

    public FriendlyByteBuf writeEnum(Enum<?> value) {
        return writeVarInt(value.ordinal());
    }

    public BlockPos readBlockPos() {
        return BlockPos.of(readLong());
    }

    public FriendlyByteBuf writeBlockPos(BlockPos pos) {
        writeLong(pos.asLong());
        return this;
    }

    public ResourceLocation readResourceLocation() {
        return ResourceLocation.parse(readUtf(MAX_STRING_LENGTH));
    }

    public FriendlyByteBuf writeResourceLocation(ResourceLocation id) {
        return writeUtf(id.toString());
    }

    @Nullable
    public CompoundTag readNbt() {
        return readNbt(this);
    }

    public FriendlyByteBuf writeNbt(@Nullable Tag tag) {
        writeNbt(this, tag);
        return this;
    }

    @Nullable
    public static CompoundTag readNbt(ByteBuf buf) {
        return readAnyTag(buf) instanceof CompoundTag c ? c : null;
    }

    /** Writes a tag (null as the end tag) in a plain binary form: type id, then the payload. */
    public static void writeNbt(ByteBuf buf, @Nullable Tag tag) {
        if (tag == null) tag = EndTag.INSTANCE;
        buf.writeByte(tag.getId());
        writePayload(buf, tag);
    }

    /** Stand-in helper: reads any tag written by writeNbt (the end tag comes back as null). */
    @Nullable
    public static Tag readAnyTag(ByteBuf buf) {
        Tag t = readPayload(buf, buf.readByte());
        return t instanceof EndTag ? null : t;
    }

    private static void writePayload(ByteBuf buf, Tag tag) {
        if (tag instanceof EndTag) return;
        if (tag instanceof ByteTag t) buf.writeByte(t.getAsByte());
        else if (tag instanceof ShortTag t) buf.writeShort(t.getAsShort());
        else if (tag instanceof IntTag t) buf.writeInt(t.getAsInt());
        else if (tag instanceof LongTag t) buf.writeLong(t.getAsLong());
        else if (tag instanceof FloatTag t) buf.writeFloat(t.getAsFloat());
        else if (tag instanceof DoubleTag t) buf.writeDouble(t.getAsDouble());
        else if (tag instanceof StringTag t) Utf8String.write(buf, t.getAsString(), Integer.MAX_VALUE / 4);
        else if (tag instanceof CompoundTag c) {
            VarInt.write(buf, c.size());
            for (String key : c.getAllKeys()) {
                Utf8String.write(buf, key, Integer.MAX_VALUE / 4);
                writeNbt(buf, c.get(key));
            }
        } else if (tag instanceof CollectionTag<?> list) {
            VarInt.write(buf, list.size());
            for (Tag element : list) writeNbt(buf, element);
        } else {
            throw new IllegalArgumentException("Cannot write tag " + tag);
        }
    }

    private static Tag readPayload(ByteBuf buf, byte id) {
        switch (id) {
            case Tag.TAG_END: return EndTag.INSTANCE;
            case Tag.TAG_BYTE: return ByteTag.valueOf(buf.readByte());
            case Tag.TAG_SHORT: return ShortTag.valueOf(buf.readShort());
            case Tag.TAG_INT: return IntTag.valueOf(buf.readInt());
            case Tag.TAG_LONG: return LongTag.valueOf(buf.readLong());
            case Tag.TAG_FLOAT: return FloatTag.valueOf(buf.readFloat());
            case Tag.TAG_DOUBLE: return DoubleTag.valueOf(buf.readDouble());
            case Tag.TAG_STRING: return StringTag.valueOf(Utf8String.read(buf, Integer.MAX_VALUE / 4));
            case Tag.TAG_COMPOUND: {
                CompoundTag c = new CompoundTag();
                int n = VarInt.read(buf);
                for (int i = 0; i < n; i++) {
                    String key = Utf8String.read(buf, Integer.MAX_VALUE / 4);
                    c.put(key, readPayload(buf, buf.readByte()));
                }
                return c;
            }
            default: {
                int n = VarInt.read(buf);
                java.util.List<Tag> items = new java.util.ArrayList<>();
                for (int i = 0; i < n; i++) items.add(readPayload(buf, buf.readByte()));
                if (id == Tag.TAG_BYTE_ARRAY) {
                    byte[] a = new byte[n];
                    for (int i = 0; i < n; i++) a[i] = ((NumericTag) items.get(i)).getAsByte();
                    return new ByteArrayTag(a);
                }
                if (id == Tag.TAG_INT_ARRAY) {
                    int[] a = new int[n];
                    for (int i = 0; i < n; i++) a[i] = ((NumericTag) items.get(i)).getAsInt();
                    return new IntArrayTag(a);
                }
                if (id == Tag.TAG_LONG_ARRAY) {
                    long[] a = new long[n];
                    for (int i = 0; i < n; i++) a[i] = ((NumericTag) items.get(i)).getAsLong();
                    return new LongArrayTag(a);
                }
                ListTag list = new ListTag();
                list.addAll(items);
                return list;
            }
        }
    }

    public byte[] readByteArray() {
        byte[] bytes = new byte[readVarInt()];
        readBytes(bytes);
        return bytes;
    }

    public FriendlyByteBuf writeByteArray(byte[] bytes) {
        writeVarInt(bytes.length);
        writeBytes(bytes);
        return this;
    }

    // ---- ByteBuf, delegated to the this ----

}
