/*
 * Gives one player's economy operations a player-bound front: each method passes the player held
 * by AbstractPlayerAccessor as the account to the shared Economy service and returns its result
 * unchanged.
 */
package com.sydalix.core.player;

import com.sydalix.cdi.Service;
import com.sydalix.core.economy.DualAccountEconomyResponse;
import com.sydalix.core.economy.Economy;
import com.sydalix.core.economy.EconomyException;
import com.sydalix.core.economy.EconomyUtilities;
import com.sydalix.core.economy.SingleAccountEconomyResponse;
import com.sydalix.core.economy.account.BankAccountHoldingEntity;

public class PlayerEconomyAccessor extends AbstractPlayerAccessor {

    /**
     * Static, so one injected Economy serves every accessor instance.
     */
    @Service
    private static Economy economy;

    public PlayerEconomyAccessor(CorePlayer player) {
        super(player);
    }

    public double getBalance() {
        return economy.getBalance(player);
    }

    public String getBalanceFormatted() {
        double balance = getBalance();
        return EconomyUtilities.formatCurrency(balance);
    }

    public boolean hasBalance(double amount) {
        return economy.hasBalance(player, amount);
    }

    public SingleAccountEconomyResponse deposit(double amount, String reason, String sourceDescription) {
        return economy.deposit(player, amount, reason, sourceDescription);
    }

    /**
     * Unlike deposit, withdraw and both sendTo overloads declare EconomyException, so callers must
     * handle a failed debit.
     */
    public SingleAccountEconomyResponse withdraw(double amount, String reason, String sourceDescription) throws EconomyException {
        return economy.withdraw(player, amount, reason, sourceDescription);
    }

    /**
     * The player is always the sender; this overload pays another player, the next one pays any
     * BankAccountHoldingEntity.
     */
    public DualAccountEconomyResponse sendTo(ECPlayer target, double amount, String reason) throws EconomyException {
        return economy.transfer(player, target, amount, reason);
    }

    public DualAccountEconomyResponse sendTo(BankAccountHoldingEntity target, double amount, String reason) throws EconomyException {
        return economy.transfer(player, target, amount, reason);
    }
}
