/*
 * Keys a transaction page can be sorted by: timestamp or amount.
 */
package com.sydalix.mod.economy;

public enum BankAccountTransactionSortOrder {

    TIME_STAMP,
    VALUE

}
