/*
 * Friendship value, set absolutely or incremented and decremented by amounts.
 */
package com.sydalix.api.common;

public interface APIPlayerCharacterFriendshipDto {
    double getValue();
    void setValue(double amount);
    void increment(double amount);
    void decrement(double amount);
}
