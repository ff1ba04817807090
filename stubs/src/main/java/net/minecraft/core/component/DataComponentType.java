// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.Nullable;

public interface DataComponentType<T> {
    @Nullable Codec<T> codec();

    default Codec<T> codecOrThrow() {
        Codec<T> codec = codec();
        if (codec == null) throw new IllegalStateException(this + " is not a persistent component");
        return codec;
    }

    @Nullable StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec();

    default boolean isTransient() { return codec() == null; }

    static <T> Builder<T> builder() { return new Builder<>(); }

    class Builder<T> {
        @Nullable private Codec<T> codec;
        @Nullable private StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec;

        public Builder<T> persistent(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public Builder<T> networkSynchronized(StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
            this.streamCodec = streamCodec;
            return this;
        }

        /**
         * Leaves streamCodec null when only persistent was called; the game derives one from the
         * codec, and throws if neither was set.
         */
        public DataComponentType<T> build() { return new Simple<>(codec, streamCodec); }
    }

    final class Simple<T> implements DataComponentType<T> {
        @Nullable private final Codec<T> codec;
        @Nullable private final StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec;

        Simple(@Nullable Codec<T> codec, @Nullable StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
            this.codec = codec;
            this.streamCodec = streamCodec;
        }

        @Override public @Nullable Codec<T> codec() { return codec; }

        @Override public @Nullable StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec() { return streamCodec; }

        @Override public String toString() {
            ResourceLocation id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(this);
            return id == null ? "[unregistered component]" : id.toString();
        }
    }
}
