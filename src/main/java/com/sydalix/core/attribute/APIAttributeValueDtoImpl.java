/*
 * Wraps one attribute identifier and an AttributeAccessor so callers can read, write and test that
 * attribute as an API value object. It holds no value of its own: every getter goes back to the
 * accessor, so it sees later puts made through any path. The typed getters all parse the text of
 * the value's toString.
 */
package com.sydalix.core.attribute;

import com.sydalix.api.common.APIAttributeValueDto;

public class APIAttributeValueDtoImpl implements APIAttributeValueDto {

    private final AttributeAccessor attributeAccessor;

    private final String identifier;

    public APIAttributeValueDtoImpl(AttributeAccessor attributeAccessor, String identifier) {
        this.attributeAccessor = attributeAccessor;
        this.identifier = identifier;
    }

    @Override
    public Object getValue() {
        return attributeAccessor.get(identifier);
    }

    @Override
    public String getStringValue() {
        Object value = getValue();
        if (value != null) {
            return value.toString();
        }
        return null;
    }

    @Override
    public Integer getIntValue() {
        // Parsing goes through the text, so an Integer 7 yields 7, but a Double 3.5 becomes "3.5",
        // which parseInt rejects with NumberFormatException; a null value stays null.
        Object value = getValue();
        if (value != null) {
            return Integer.parseInt(value.toString());
        }
        return null;
    }

    @Override
    public Double getDoubleValue() {
        Object value = getValue();
        if (value != null) {
            return Double.parseDouble(value.toString());
        }
        return null;
    }

    @Override
    public Long getLongValue() {
        Object value = getValue();
        if (value != null) {
            return Long.parseLong(value.toString());
        }
        return null;
    }

    @Override
    public Float getFloatValue() {
        Object value = getValue();
        if (value != null) {
            return Float.parseFloat(value.toString());
        }
        return null;
    }

    @Override
    public Boolean getBooleanValue() {
        Object value = getValue();
        if (value != null) {
            // Only text equal to "true", ignoring case, yields true; any other non-null value,
            // such as 1, yields false.
            return Boolean.parseBoolean(value.toString());
        }
        return null;
    }

    @Override
    public void setValue(Object value) {
        attributeAccessor.put(identifier, value);
    }

    @Override
    public boolean isTrue() {
        // Asks the accessor's true condition rather than reading the stored value, so the result
        // can differ from getBooleanValue.
        return attributeAccessor.isTrue(identifier);
    }

    @Override
    public boolean isFalse() {
        return !isTrue();
    }

    @Override
    public String getDisplayValue() {
        return attributeAccessor.getDisplayValue(identifier);
    }


    @Override
    public String toString() {
        return getDisplayValue();
    }

}
