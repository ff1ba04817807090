// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.core;

import com.google.gson.JsonObject;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageEffects;
import net.minecraft.world.damagesource.DamageScaling;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DeathMessageType;

public interface RegistryAccess extends HolderLookup.Provider {
    /**
     * Resolves the built-in registries here, whereas the game's EMPTY holds no registries at all.
     */
    Frozen EMPTY = new StandIn(null);

    <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key);

    default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        return this.<E>registry(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }

    @Override
    default <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
        return this.<T>registry(key).map(Registry::asLookup);
    }

    @Override
    default Stream<ResourceKey<? extends Registry<?>>> listRegistries() {
        // Always lists the built-in registries, whatever this access holds; the game lists its own
        // registries.
        return BuiltInRegistries.REGISTRY.stream().map(r -> (ResourceKey<? extends Registry<?>>) r.key());
    }

    /**
     * A non-frozen access becomes one over the built-in registries and drops its own; the game
     * freezes its own.
     */
    default Frozen freeze() { return this instanceof Frozen f ? f : new StandIn(null); }

    static Frozen fromRegistryOfRegistries(Registry<? extends Registry<?>> registries) { return new StandIn(registries); }

    interface Frozen extends RegistryAccess {}

    final class StandIn implements Frozen {
        static final DataFileRegistry<DamageType> DAMAGE_TYPES = new DataFileRegistry<>(Registries.DAMAGE_TYPE, StandIn::damageType);

        private final Registry<? extends Registry<?>> registries;

        StandIn(Registry<? extends Registry<?>> registries) {
            this.registries = registries == null ? BuiltInRegistries.REGISTRY : registries;
        }

        /**
         * A missing message_id, exhaustion or scaling gets a default and an unknown name is
         * skipped, where the game's codec rejects the file.
         */
        private static DamageType damageType(JsonObject json) {
            String msgId = json.has("message_id") ? json.get("message_id").getAsString() : "generic";
            float exhaustion = json.has("exhaustion") ? json.get("exhaustion").getAsFloat() : 0.0F;
            DamageScaling scaling = DamageScaling.WHEN_CAUSED_BY_LIVING_NON_PLAYER;
            if (json.has("scaling")) {
                String s = json.get("scaling").getAsString();
                for (DamageScaling d : DamageScaling.values()) if (d.name().equalsIgnoreCase(s)) scaling = d;
            }
            DamageEffects effects = DamageEffects.HURT;
            if (json.has("effects")) {
                String s = json.get("effects").getAsString();
                for (DamageEffects d : DamageEffects.values()) if (d.name().equalsIgnoreCase(s)) effects = d;
            }
            DeathMessageType death = DeathMessageType.DEFAULT;
            if (json.has("death_message_type")) {
                String s = json.get("death_message_type").getAsString();
                for (DeathMessageType d : DeathMessageType.values()) if (d.name().equalsIgnoreCase(s)) death = d;
            }
            return new DamageType(msgId, scaling, exhaustion, effects, death);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) {
            if (key.location().equals(Registries.DAMAGE_TYPE.location())) return Optional.of((Registry<E>) (Registry<?>) DAMAGE_TYPES);
            ResourceLocation id = key.location();
            Registry<?> r = registries.get(id);
            return Optional.ofNullable((Registry<E>) r);
        }
    }
}
