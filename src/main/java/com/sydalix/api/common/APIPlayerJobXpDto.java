/*
 * Reads and grants a player's job xp, boxed as an Integer.
 */
package com.sydalix.api.common;

public interface APIPlayerJobXpDto {
    Integer getValue();
    void give(Integer xp);
}
