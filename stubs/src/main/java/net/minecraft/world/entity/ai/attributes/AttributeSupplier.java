// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;

public class AttributeSupplier {
    private final Map<Attribute, Holder<Attribute>> holders;
    private final Map<Attribute, Double> bases;

    AttributeSupplier(Map<Attribute, Holder<Attribute>> holders, Map<Attribute, Double> bases) {
        this.holders = holders;
        this.bases = bases;
    }

    public static Builder builder() { return new Builder(); }

    public boolean hasAttribute(Holder<Attribute> attribute) { return holders.containsKey(attribute.value()); }

    public double getBaseValue(Holder<Attribute> attribute) {
        Double d = bases.get(attribute.value());
        if (d == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return d;
    }

    public double getValue(Holder<Attribute> attribute) { return getBaseValue(attribute); }

    public AttributeInstance createInstance(java.util.function.Consumer<AttributeInstance> onDirty, Holder<Attribute> attribute) {
        if (!hasAttribute(attribute)) return null;
        AttributeInstance inst = new AttributeInstance(holders.get(attribute.value()), onDirty);
        inst.setBaseValue(bases.get(attribute.value()));
        return inst;
    }

    Iterable<Holder<Attribute>> standInHolders() { return holders.values(); }

    public static class Builder {
        private final Map<Attribute, Holder<Attribute>> holders = new LinkedHashMap<>();
        private final Map<Attribute, Double> bases = new LinkedHashMap<>();

        public Builder add(Holder<Attribute> attribute) { return add(attribute, attribute.value().getDefaultValue()); }

        public Builder add(Holder<Attribute> attribute, double base) {
            holders.put(attribute.value(), attribute);
            bases.put(attribute.value(), base);
            return this;
        }

        /**
         * This stub lets the builder be changed and built again, unlike the real builder, which
         * throws UnsupportedOperationException on changes after build.
         */
        public AttributeSupplier build() {
            return new AttributeSupplier(new LinkedHashMap<>(holders), new LinkedHashMap<>(bases));
        }
    }
}
