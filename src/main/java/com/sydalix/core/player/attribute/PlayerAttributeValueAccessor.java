/*
 * Wraps a player's stored attribute string and converts any value into the string form in which
 * attribute values are stored.
 */
package com.sydalix.core.player.attribute;

import com.sydalix.core.attribute.AttributeValueAccessor;

import java.time.Duration;
import java.util.Date;

public class PlayerAttributeValueAccessor extends AttributeValueAccessor {

    public PlayerAttributeValueAccessor(String value) {
        super(value);
    }

    /**
     * A Date becomes its epoch milliseconds and a Duration its length in milliseconds, so a
     * 90-second Duration gives "90000". A wrapper gives its own string form, and null is returned
     * as null.
     */
    public static String parseAttributeValue(Object value) {
        if (value == null) return null;
        if (value instanceof PlayerAttributeValueAccessor playerAttributeValueAccessor) return playerAttributeValueAccessor.toString();
        if (value instanceof Date date) return ""+date.getTime();
        if (value instanceof Duration duration) return ""+duration.toMillis();
        return value.toString();
    }

}
