/*
 * Reads and sets a player's ride style string.
 */
package com.sydalix.api.common;

public interface APIPlayerRideStyleDto {
    String getValue();
    void setValue(String value);
}
