/*
 * Reads and grants a player's faction xp, boxed as an Integer.
 */
package com.sydalix.api.common;

public interface APIPlayerFactionXpDto {
    Integer getValue();
    void give(Integer xp);
}
