// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.entity.ai.attributes;

import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final AttributeSupplier supplier;

    public AttributeMap(AttributeSupplier supplier) {
        this.supplier = supplier;
        // This stub creates every supplied instance at once, unlike the real map, which creates
        // them lazily on first lookup.
        for (Holder<Attribute> h : supplier.standInHolders()) getInstance(h);
    }

    public AttributeInstance getInstance(Holder<Attribute> attribute) {
        AttributeInstance inst = attributes.get(attribute.value());
        if (inst == null) {
            // This stub passes a no-op callback, unlike the real map, which records changed
            // instances for updating and client sync.
            inst = supplier.createInstance(i -> {}, attribute);
            if (inst != null) attributes.put(attribute.value(), inst);
        }
        return inst;
    }

    public boolean hasAttribute(Holder<Attribute> attribute) {
        return attributes.containsKey(attribute.value()) || supplier.hasAttribute(attribute);
    }

    public double getValue(Holder<Attribute> attribute) {
        AttributeInstance inst = getInstance(attribute);
        if (inst == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return inst.getValue();
    }

    public double getBaseValue(Holder<Attribute> attribute) {
        AttributeInstance inst = getInstance(attribute);
        if (inst == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return inst.getBaseValue();
    }

    public void removeAttributeModifiers(Multimap<Holder<Attribute>, AttributeModifier> modifiers) {
        modifiers.asMap().forEach((attr, mods) -> {
            AttributeInstance inst = attributes.get(attr.value());
            if (inst != null) mods.forEach(m -> inst.removeModifier(m.id()));
        });
    }
}
