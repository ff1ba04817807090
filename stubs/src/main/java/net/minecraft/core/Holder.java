// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.core;

import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import org.jetbrains.annotations.Nullable;

public interface Holder<T> {
    T value();

    boolean isBound();

    boolean is(ResourceLocation id);

    boolean is(ResourceKey<T> key);

    boolean is(Predicate<ResourceKey<T>> predicate);

    boolean is(TagKey<T> tag);

    @Deprecated
    default boolean is(Holder<T> other) { return equals(other) || (other != null && other.isBound() && isBound() && value() == other.value()); }

    Stream<TagKey<T>> tags();

    Optional<ResourceKey<T>> unwrapKey();

    Kind kind();

    boolean canSerializeIn(HolderOwner<T> owner);

    @Nullable
    default ResourceKey<T> getKey() { return unwrapKey().orElse(null); }

    static <T> Holder<T> direct(T value) { return new Direct<>(value); }

    enum Kind { REFERENCE, DIRECT }

    record Direct<T>(T value) implements Holder<T> {
        @Override public boolean isBound() { return true; }
        @Override public boolean is(ResourceLocation id) { return false; }
        @Override public boolean is(ResourceKey<T> key) { return false; }
        @Override public boolean is(TagKey<T> tag) { return false; }
        @Override public boolean is(Predicate<ResourceKey<T>> p) { return false; }
        @Override public Stream<TagKey<T>> tags() { return Stream.of(); }
        @Override public Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }
        @Override public Kind kind() { return Kind.DIRECT; }
        @Override public boolean canSerializeIn(HolderOwner<T> owner) { return true; }
        @Override public String toString() { return "Direct{" + value + "}"; }
    }

    class Reference<T> implements Holder<T> {
        private final HolderOwner<T> owner;
        @Nullable private ResourceKey<T> key;
        @Nullable private T value;

        protected Reference(HolderOwner<T> owner, @Nullable ResourceKey<T> key, @Nullable T value) {
            this.owner = owner; this.key = key; this.value = value;
        }

        public static <T> Reference<T> createStandAlone(HolderOwner<T> owner, ResourceKey<T> key) {
            return new Reference<>(owner, key, null);
        }

        public static <T> Reference<T> of(ResourceKey<T> key, T value) {
            return new Reference<>(new HolderOwner<T>() {}, key, value);
        }

        public ResourceKey<T> key() {
            if (key == null) throw new IllegalStateException("Trying to access unbound value '" + value + "' from registry " + owner);
            return key;
        }

        @Override public T value() {
            if (value == null) throw new IllegalStateException("Trying to access unbound value '" + key + "' from registry " + owner);
            return value;
        }

        @Override public boolean is(ResourceLocation id) { return key().location().equals(id); }
        @Override public boolean is(ResourceKey<T> k) { return key() == k || key().equals(k); }
        @Override public boolean is(Predicate<ResourceKey<T>> p) { return p.test(key()); }
        /**
         * Asks the TagKey about the id, where Minecraft checks the tags bound to this reference.
         */
        @Override public boolean is(TagKey<T> tag) { return key != null && tag.contains(key.location()); }
        @Override public boolean canSerializeIn(HolderOwner<T> o) { return owner.canSerializeIn(o); }
        @Override public Optional<ResourceKey<T>> unwrapKey() { return Optional.ofNullable(key); }
        @Override public Kind kind() { return Kind.REFERENCE; }
        @Override public boolean isBound() { return key != null && value != null; }
        /**
         * Always empty here, whereas Minecraft streams the tags bound to the reference.
         */
        @Override public Stream<TagKey<T>> tags() { return Stream.of(); }

        public void bindValue(T v) { value = v; }

        @Override public boolean equals(Object o) {
            if (this == o) return true;
            return o instanceof Reference<?> r && Objects.equals(key, r.key) && key != null;
        }
        @Override public int hashCode() { return key == null ? System.identityHashCode(this) : key.hashCode(); }
        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
