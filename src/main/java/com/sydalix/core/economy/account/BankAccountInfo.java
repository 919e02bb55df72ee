/*
 * A read-only snapshot of an account for listings, pairing the raw balance with its formatted
 * currency text.
 */
package com.sydalix.core.economy.account;

import com.sydalix.common.BankAccountType;

public record BankAccountInfo(int accountId,
                              String accountName,
                              BankAccountType type,
                              double balance,
                              String balanceFormatted) {
};
