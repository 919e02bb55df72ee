/*
 * Reads an integer token balance and deposits into it.
 */
package com.sydalix.api.common;

public interface APIPlayerTokenDto {
    int getBalance();
    void deposit(int amount);
}
