/*
 * Gives a map-like view of one horse's attributes, keyed by attribute identifier. Reads, writes,
 * truth checks and display lookups are forwarded to the shared attribute value session.
 */
package com.sydalix.core.horse.attribute;

import com.sydalix.cdi.Service;
import com.sydalix.core.attribute.AttributeAccessor;
import com.sydalix.core.horse.EQHorse;

import java.util.Optional;

public class HorseAttributesAccessor extends AttributeAccessor {

    @Service
    private static HorseAttributeValueSession horseAttributeValueSession;

    private final EQHorse horse;

    public HorseAttributesAccessor(EQHorse horse) {
        this.horse = horse;
    }

    @Override
    public Object get(Object key) {
        Optional<String> value = horseAttributeValueSession.getAttributeValueForHorse(horse, key.toString());
        // A missing value is still wrapped, so get returns a wrapper holding null rather than null
        // itself.
        return new HorseAttributeValueAccessor(value.orElse(null));
    }

    @Override
    public Object put(String key, Object value) {
        // Converted to text here, so dates and durations are stored as milliseconds.
        String strVal = HorseAttributeValueAccessor.parseAttributeValue(value);
        horseAttributeValueSession.setAttributeValueForHorse(horse, key, strVal);
        // Returns the value passed in, not any previous value.
        return value;
    }

    @Override
    public boolean isTrue(Object key) {
        return horseAttributeValueSession.isAttributeTrueForHorse(horse, key.toString());
    }

    @Override
    public String getDisplayValue(Object key) {
        return horseAttributeValueSession.getAttributeDisplayValueForHorse(horse, key.toString());
    }

}
