/*
 * Reads a player's nickname in full and in basic form, and sets it.
 */
package com.sydalix.api.common;

public interface APIPlayerNicknameDto {
    String getValue();
    String getBasic();
    void setValue(String value);
}
