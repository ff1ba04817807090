// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.resources;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.function.UnaryOperator;
import net.minecraft.ResourceLocationException;
import net.minecraft.network.codec.StreamCodec;
import org.jetbrains.annotations.Nullable;

public final class ResourceLocation implements Comparable<ResourceLocation> {
    public static final char NAMESPACE_SEPARATOR = ':';
    public static final String DEFAULT_NAMESPACE = "minecraft";

    public static final Codec<ResourceLocation> CODEC = Codec.STRING.comapFlatMap(ResourceLocation::read, ResourceLocation::toString);

    public static final StreamCodec<ByteBuf, ResourceLocation> STREAM_CODEC = new StreamCodec<ByteBuf, ResourceLocation>() {
        // This reads the length with no cap and a var-int of any size, unlike Minecraft, whose
        // codec goes through STRING_UTF8 and rejects var-ints over five bytes and strings over
        // 32767 characters.
        @Override public ResourceLocation decode(ByteBuf buf) {
            int len = 0, shift = 0;
            byte b;
            do { b = buf.readByte(); len |= (b & 0x7F) << shift; shift += 7; } while ((b & 0x80) != 0);
            byte[] bytes = new byte[len];
            buf.readBytes(bytes);
            return ResourceLocation.parse(new String(bytes, StandardCharsets.UTF_8));
        }
        @Override public void encode(ByteBuf buf, ResourceLocation id) {
            byte[] bytes = id.toString().getBytes(StandardCharsets.UTF_8);
            int v = bytes.length;
            while ((v & ~0x7F) != 0) { buf.writeByte((v & 0x7F) | 0x80); v >>>= 7; }
            buf.writeByte(v);
            buf.writeBytes(bytes);
        }
    };

    private final String namespace;
    private final String path;

    private ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    private static ResourceLocation createUntrusted(String namespace, String path) {
        if (!isValidNamespace(namespace)) throw new ResourceLocationException("Non [a-z0-9_.-] character in namespace of location: " + namespace + ":" + path);
        if (!isValidPath(path)) throw new ResourceLocationException("Non [a-z0-9/._-] character in path of location: " + namespace + ":" + path);
        return new ResourceLocation(namespace, path);
    }

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) { return createUntrusted(namespace, path); }

    public static ResourceLocation parse(String id) { return bySeparator(id, NAMESPACE_SEPARATOR); }

    public static ResourceLocation withDefaultNamespace(String path) { return createUntrusted(DEFAULT_NAMESPACE, path); }

    @Nullable
    public static ResourceLocation tryParse(String id) { return tryBySeparator(id, NAMESPACE_SEPARATOR); }

    public static ResourceLocation bySeparator(String id, char sep) {
        int i = id.indexOf(sep);
        if (i >= 0) {
            String path = id.substring(i + 1);
            return i != 0 ? createUntrusted(id.substring(0, i), path) : withDefaultNamespace(path);
        }
        return withDefaultNamespace(id);
    }

    @Nullable
    public static ResourceLocation tryBySeparator(String id, char sep) {
        if (id == null) return null;
        int i = id.indexOf(sep);
        if (i >= 0) {
            String path = id.substring(i + 1);
            if (!isValidPath(path)) return null;
            if (i != 0) {
                String ns = id.substring(0, i);
                return isValidNamespace(ns) ? new ResourceLocation(ns, path) : null;
            }
            return new ResourceLocation(DEFAULT_NAMESPACE, path);
        }
        return isValidPath(id) ? new ResourceLocation(DEFAULT_NAMESPACE, id) : null;
    }

    public static DataResult<ResourceLocation> read(String id) {
        try {
            return DataResult.success(parse(id));
        } catch (ResourceLocationException e) {
            return DataResult.error(() -> "Not a valid resource location: " + id + " " + e.getMessage());
        }
    }

    public String getPath() { return path; }
    public String getNamespace() { return namespace; }

    public ResourceLocation withPath(String newPath) { return new ResourceLocation(namespace, assertValidPath(namespace, newPath)); }
    public ResourceLocation withPath(UnaryOperator<String> op) { return withPath(op.apply(path)); }

    @Override public String toString() { return namespace + ":" + path; }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof ResourceLocation r && namespace.equals(r.namespace) && path.equals(r.path);
    }

    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }

    @Override public int compareTo(ResourceLocation o) {
        int c = path.compareTo(o.path);
        if (c == 0) c = namespace.compareTo(o.namespace);
        return c;
    }

    public String toLanguageKey() { return namespace + "." + path; }
    public String toLanguageKey(String type) { return type + "." + toLanguageKey(); }
    public String toLanguageKey(String type, String suffix) { return type + "." + toLanguageKey() + "." + suffix; }

    public static boolean validPathChar(char c) {
        return c == '_' || c == '-' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '/' || c == '.';
    }
    public static boolean validNamespaceChar(char c) {
        return c == '_' || c == '-' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '.';
    }
    public static boolean isValidPath(String path) {
        for (int i = 0; i < path.length(); i++) if (!validPathChar(path.charAt(i))) return false;
        return true;
    }
    public static boolean isValidNamespace(String ns) {
        for (int i = 0; i < ns.length(); i++) if (!validNamespaceChar(ns.charAt(i))) return false;
        return true;
    }
    private static String assertValidPath(String ns, String path) {
        if (!isValidPath(path)) throw new ResourceLocationException("Non [a-z0-9/._-] character in path of location: " + ns + ":" + path);
        return path;
    }
}
