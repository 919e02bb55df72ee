/*
 * Trust toward one player: numeric value, level name, and relative increase and decrease.
 */
package com.sydalix.api.common;

public interface APIHorsePlayerTrustDto {
    int getValue();

    String getLevel();

    void increase(int amount);
    void decrease(int amount);
}
