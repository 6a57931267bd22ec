// Stand-in for an entity's attribute map.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;

public class AttributeMap {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();

    public boolean hasAttribute(Holder<Attribute> attribute) {
        return attributes.containsKey(attribute);
    }

    public AttributeInstance getInstance(Holder<Attribute> attribute) {
        return attributes.get(attribute);
    }

    /**
     * A missing attribute throws NullPointerException here; the game throws
     * IllegalArgumentException instead.
     */
    public double getValue(Holder<Attribute> attribute) {
        return attributes.get(attribute).getValue();
    }

    public void register(Holder<Attribute> attribute, double baseValue) {
        attributes.put(attribute, new AttributeInstance(baseValue));
    }
}
