/*
 * Defines the money operations: balance queries, deposits, withdrawals and transfers, each
 * overloaded for players and for BankAccountHoldingEntity holders. Balance queries by holder
 * declare NoBankAccountException. Every withdrawal, every transfer and the holder deposit declare
 * EconomyException, while the player deposit declares no checked exception. Single-account
 * operations return SingleAccountEconomyResponse and transfers return DualAccountEconomyResponse.
 */
package com.sydalix.core.economy;

import com.sydalix.core.economy.account.BankAccount;
import com.sydalix.core.economy.account.BankAccountHoldingEntity;
import com.sydalix.core.economy.account.NoBankAccountException;
import com.sydalix.core.player.ECPlayer;

public interface Economy {

    double getBalance(ECPlayer player);

    double getBalance(BankAccountHoldingEntity holder) throws NoBankAccountException;

    boolean hasBalance(ECPlayer player, double amount);

    boolean hasBalance(BankAccountHoldingEntity holder, double amount) throws NoBankAccountException;

    /**
     * Deposits and withdrawals take both a reason and a description, while transfers take only a
     * reason.
     */
    SingleAccountEconomyResponse deposit(ECPlayer player, double amount, String reason, String description);

    SingleAccountEconomyResponse deposit(BankAccountHoldingEntity holder, double amount, String reason, String description) throws EconomyException;

    SingleAccountEconomyResponse withdraw(ECPlayer player, double amount, String reason, String description) throws EconomyException;

    SingleAccountEconomyResponse withdraw(BankAccountHoldingEntity holder, double amount, String reason, String description) throws EconomyException;

    /**
     * The transfer overloads cover every pairing of player and holder as source and target, plus a
     * direct form between two BankAccount objects.
     */
    DualAccountEconomyResponse transfer(ECPlayer fromPlayer, ECPlayer toPlayer, double amount, String reason) throws EconomyException;

    DualAccountEconomyResponse transfer(BankAccountHoldingEntity fromHolder, BankAccountHoldingEntity toHolder, double amount, String reason) throws EconomyException;

    DualAccountEconomyResponse transfer(ECPlayer fromPlayer, BankAccountHoldingEntity toHolder, double amount, String reason) throws EconomyException;

    DualAccountEconomyResponse transfer(BankAccountHoldingEntity fromHolder, ECPlayer toPlayer, double amount, String reason) throws EconomyException;

    DualAccountEconomyResponse transfer(BankAccount fromAccount, BankAccount toAccount, double amount, String reason) throws EconomyException;

}
