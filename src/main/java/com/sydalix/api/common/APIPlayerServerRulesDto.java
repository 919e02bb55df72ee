/*
 * Reads and sets whether a player has agreed to the server rules.
 */
package com.sydalix.api.common;

public interface APIPlayerServerRulesDto {
    boolean isAgreed();
    void setAgreed(boolean agreed);
}
