package com.sydalix.core.horse.attribute;

import com.sydalix.core.attribute.AttributeValueAccessor;

import java.time.Duration;
import java.util.Date;

/**
 * Wraps a stored attribute string; parseAttributeValue converts values into the string form they
 * are stored in.
 */
public class HorseAttributeValueAccessor extends AttributeValueAccessor {

    public HorseAttributeValueAccessor(String value) {
        super(value);
    }

    /**
     * If there is a relevant way to transform the given value then do so here
     *
     * @param value
     * @return
     */
    public static String parseAttributeValue(Object value) {

        // Null stays null, so a stored value can be absent rather than an empty string.
        if (value == null) {
            return null;
        }

        if (value instanceof HorseAttributeValueAccessor horseAttributeValueAccessor) {
            return horseAttributeValueAccessor.toString();
        }

        // Dates are stored as epoch milliseconds and durations as total milliseconds, so both can
        // be read back as numbers.
        if (value instanceof Date date) {
            return "" + date.getTime();
        }

        if (value instanceof Duration duration) {
            return "" + duration.toMillis();
        }

        return value.toString();
    }

}
