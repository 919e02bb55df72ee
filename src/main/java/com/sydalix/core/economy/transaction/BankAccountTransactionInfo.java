/*
 * Display-ready view of one transaction, adding a formatted amount and the resolved counterpart
 * player and account name.
 */
package com.sydalix.core.economy.transaction;

import com.sydalix.core.player.PlayerSimple;

public record BankAccountTransactionInfo(int id, long timeStamp, double amount, String amountFormatted, PlayerSimple otherPlayer, Integer otherAccountId, String otherAccountName,
                                         String reason)
{ }
