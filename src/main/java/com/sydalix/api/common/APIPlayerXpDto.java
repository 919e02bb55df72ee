/*
 * Gives, takes, reads and checks an integer xp amount for a player.
 */
package com.sydalix.api.common;

public interface APIPlayerXpDto {
    void give(int amount);
    void take(int amount);
    int getValue();
    boolean has(int amount);
}
