// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.DoubleSupplier;
import java.util.function.IntSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.neoforged.fml.config.IConfigSpec;
import org.jetbrains.annotations.Nullable;

public class ModConfigSpec implements IConfigSpec {
    private final Map<String, ConfigValue<?>> values;
    private boolean loaded;

    private ModConfigSpec(Map<String, ConfigValue<?>> values) {
        this.values = Collections.unmodifiableMap(values);
    }

    @Override public boolean isEmpty() { return values.isEmpty(); }

    public boolean isLoaded() { return loaded; }

    /**
     * The loaded flag is set by hand here, whereas NeoForge marks a spec loaded once a config file
     * has been read into it, and get then reads from that file.
     */
    public void setLoaded(boolean loaded) { this.loaded = loaded; }

    public Map<String, ConfigValue<?>> getValues() { return values; }

    @Nullable
    public ConfigValue<?> getValue(String dottedPath) { return values.get(dottedPath); }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();

        public Builder() {}

        /** No config file is written here, so comments are not kept. */
        public Builder comment(String... comment) {
            return this;
        }

        public Builder push(String path) {
            currentPath.addAll(Arrays.asList(path.split("\\.")));
            return this;
        }

        public Builder pop() {
            if (currentPath.isEmpty()) throw new IllegalArgumentException("Attempted to pop with nothing pushed");
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        private <V extends ConfigValue<?>> V add(String path, V value) {
            List<String> full = new ArrayList<>(currentPath);
            full.addAll(Arrays.asList(path.split("\\.")));
            String key = String.join(".", full);
            if (values.containsKey(key)) throw new IllegalArgumentException("Config value " + key + " defined twice");
            values.put(key, value);
            return value;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return add(path, new ConfigValue<>(() -> defaultValue, o -> o != null && defaultValue.getClass().isAssignableFrom(o.getClass())));
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(path, new BooleanValue(() -> defaultValue));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(path, new IntValue(() -> defaultValue, min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(path, new DoubleValue(() -> defaultValue, min, max));
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String path, V defaultValue) {
            return add(path, new EnumValue<>(() -> defaultValue, defaultValue.getDeclaringClass()));
        }

        public ModConfigSpec build() {
            if (!currentPath.isEmpty()) throw new IllegalStateException("Missing pop() for " + currentPath);
            ModConfigSpec spec = new ModConfigSpec(new LinkedHashMap<>(values));
            for (ConfigValue<?> v : values.values()) v.spec = spec;
            return spec;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final Supplier<T> defaultSupplier;
        private final Predicate<Object> validator;
        @Nullable ModConfigSpec spec;
        @Nullable private T value;
        private boolean hasValue;

        ConfigValue(Supplier<T> defaultSupplier, Predicate<Object> validator) {
            this.defaultSupplier = defaultSupplier;
            this.validator = validator;
        }

        @Override
        public T get() {
            if (spec == null) throw new NullPointerException("Cannot get config value before spec is built");
            if (!spec.loaded) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return hasValue ? value : defaultSupplier.get();
        }

        public T getDefault() { return defaultSupplier.get(); }

        public void set(T value) {
            // The stub corrects a value when it is set and needs no built or loaded spec, whereas
            // NeoForge stores the value in the loaded config as given and corrects values when the
            // file is loaded.
            this.value = correct(value);
            this.hasValue = true;
        }

        /**
         * This does nothing here, whereas NeoForge writes the loaded config back to its file.
         */
        public void save() {}

        T correct(T v) { return validator.test(v) ? v : getDefault(); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> implements BooleanSupplier {
        BooleanValue(Supplier<Boolean> defaultSupplier) {
            super(defaultSupplier, o -> o instanceof Boolean);
        }

        @Override public boolean getAsBoolean() { return get(); }
    }

    public static class IntValue extends ConfigValue<Integer> implements IntSupplier {
        private final int min, max;

        IntValue(Supplier<Integer> defaultSupplier, int min, int max) {
            super(defaultSupplier, o -> o instanceof Integer i && i >= min && i <= max);
            this.min = min;
            this.max = max;
        }

        @Override public int getAsInt() { return get(); }

        @Override Integer correct(Integer v) { return v == null ? getDefault() : Math.max(min, Math.min(max, v)); }
    }

    public static class DoubleValue extends ConfigValue<Double> implements DoubleSupplier {
        private final double min, max;

        DoubleValue(Supplier<Double> defaultSupplier, double min, double max) {
            super(defaultSupplier, o -> o instanceof Double d && d >= min && d <= max);
            this.min = min;
            this.max = max;
        }

        @Override public double getAsDouble() { return get(); }

        @Override Double correct(Double v) { return v == null || v.isNaN() ? getDefault() : Math.max(min, Math.min(max, v)); }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        EnumValue(Supplier<T> defaultSupplier, Class<T> clazz) {
            super(defaultSupplier, o -> clazz.isInstance(o));
        }
    }
}
