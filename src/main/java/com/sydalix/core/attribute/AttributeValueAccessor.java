/*
 * Holds one attribute value as text and converts it to the requested type, parsing afresh on every
 * call. A null value makes every getter return null; unparsable text makes the numeric getters
 * throw NumberFormatException.
 */
package com.sydalix.core.attribute;

import java.time.Duration;
import java.util.Date;

public abstract class AttributeValueAccessor {

    private final String value;

    protected AttributeValueAccessor(String value) {
        this.value = value;
    }

    public String getString() {
        return value;
    }

    public Byte getByte() {
        return value != null ? Byte.parseByte(value) : null;
    }

    public Short getShort() {
        return value != null ? Short.parseShort(value) : null;
    }

    public Integer getInt() {
        return value != null ? Integer.parseInt(value) : null;
    }

    public Long getLong() {
        return value != null ? Long.parseLong(value) : null;
    }

    public Float getFloat() {
        return value != null ? Float.parseFloat(value) : null;
    }

    public Double getDouble() {
        return value != null ? Double.parseDouble(value) : null;
    }

    public Boolean getBoolean() {
        // Only "true", in any case, gives true; other text gives false.
        return value != null ? Boolean.parseBoolean(value) : null;
    }

    public Character getCharacter() {
        // An empty string also gives null, since charAt(0) would fail on it.
        return value != null && !value.isEmpty() ? value.charAt(0) : null;
    }

    public Date getDate() {
        // The number is read as milliseconds since the epoch, so "1000" is one second after it.
        Long longValue = getLong();
        return longValue != null ? new Date(longValue) : null;
    }

    public Duration getDuration() {
        // Also milliseconds: "1500" gives 1.5 seconds.
        Long longValue = getLong();
        return longValue != null ? Duration.ofMillis(longValue) : null;
    }

    @Override
    public String toString() {
        return getString();
    }
}
