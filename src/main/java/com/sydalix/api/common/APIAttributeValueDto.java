/*
 * Wraps one untyped attribute value and offers typed readers, true/false tests and a display form,
 * all over that same value.
 */
package com.sydalix.api.common;

public interface APIAttributeValueDto {

    Object getValue();

    String getStringValue();
    Integer getIntValue();
    Double getDoubleValue();
    Long getLongValue();
    Float getFloatValue();
    Boolean getBooleanValue();

    void setValue(Object value);

    boolean isTrue();
    boolean isFalse();

    String getDisplayValue();

}
