package com.sydalix.core.attribute;

import com.sydalix.common.MapAdapter;

/**
 * Base accessor for attribute values, keyed by attribute identifier.
 */
public abstract class AttributeAccessor extends MapAdapter<String, Object> {

    /**
     * Whether the attribute's true condition holds.
     *
     * @param identifier the attribute identifier
     */
    public abstract boolean isTrue(Object identifier);

    /**
     * Text shown for the attribute, resolved by the subclass.
     */
    public abstract String getDisplayValue(Object identifier);
}
