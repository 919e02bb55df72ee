/*
 * Contract for recording transactions against a bank account and reading them back as
 * display-ready info, either across all accounts of a player or for a single account id.
 */
package com.sydalix.core.economy.transaction;

import com.sydalix.core.economy.account.BankAccount;
import com.sydalix.core.player.ECPlayer;

import java.util.Date;
import java.util.List;

public interface BankAccountTransactionSession
{
    void addTransaction(BankAccount account, Date time, double amount, String reason, String sourceDescription);
    
    void addTransaction(BankAccount account, Date time, double amount, String reason, BankAccount otherAccount, String sourceDescription);

    List<BankAccountTransactionInfo> getAllPlayersTransactions(ECPlayer player);

    List<BankAccountTransactionInfo> getAllAccountsTransactions(int accountId);
}
