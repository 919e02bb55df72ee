/*
 * Moves money in and out of bank accounts and records every change, on behalf of either a player's
 * main account or any entity that holds an account. Each public overload resolves its accounts
 * through bankAccountSession and hands off to a shared core: the private deposit, the private
 * withdraw or the BankAccount transfer. The core validates, rounds the amount, writes new balances
 * and then adds a transaction record through bankAccountTransactionSession. Only the player-facing
 * overloads post an EconomyBalanceChangeEvent afterwards, one for each player side involved.
 */
package com.sydalix.core.economy;

import com.sydalix.base.database.TransactionManagement;
import com.sydalix.base.eventbus.ECEventBus;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.economy.account.BankAccount;
import com.sydalix.core.economy.account.BankAccountClosedException;
import com.sydalix.core.economy.account.BankAccountHoldingEntity;
import com.sydalix.core.economy.account.BankAccountSession;
import com.sydalix.core.economy.account.NoBankAccountException;
import com.sydalix.core.economy.transaction.BankAccountTransactionSession;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.logging.Log;

import java.util.Date;

/**
 * Implementation of Economy interface using an account system.
 */
@TransactionManagement
public class EconomyImpl implements Economy {

    private static final Log log = Log.getLogger(EconomyImpl.class.getName());

    /**
     * Resolves a player's main account or an account by id, and persists the balances computed
     * here.
     */
    @Service
    private BankAccountSession bankAccountSession;

    /**
     * Receives one transaction record for each account whose balance this class changes.
     */
    @Service
    private BankAccountTransactionSession bankAccountTransactionSession;

    public EconomyImpl() {
    }


    /**
     * Reads the main account's stored balance without checking whether the account is closed.
     */
    @Override
    public double getBalance(ECPlayer player) {

        return bankAccountSession.getPlayersMainAccount(player).getBalance();
    }

    /**
     * Any NoBankAccountException from requireBankAccountId is passed straight to the caller.
     */
    @Override
    public double getBalance(BankAccountHoldingEntity bankAccountHoldingEntity) throws NoBankAccountException {

        BankAccount account = bankAccountSession.getAccountById(bankAccountHoldingEntity.requireBankAccountId());

        return account.getBalance();
    }


    /**
     * Compares against the unrounded amount. For example, with a balance of 10.00 and an amount of
     * 10.004 this returns false, while withdraw would round the amount to 10.00 and succeed.
     */
    @Override
    public boolean hasBalance(ECPlayer player, double amount) {
        return getBalance(player) >= amount;
    }

    @Override
    public boolean hasBalance(BankAccountHoldingEntity bankAccountHoldingEntity, double amount) throws NoBankAccountException {

       return getBalance(bankAccountHoldingEntity) >= amount;
    }

    /**
     * This overload declares no checked exceptions, so any EconomyException from the core deposit
     * is rethrown inside an IllegalArgumentException. No event is posted in that case.
     */
    @Override
    public SingleAccountEconomyResponse deposit(ECPlayer player, double amount, String reason, String sourceDescription) {

        BankAccount currentAccount = bankAccountSession.getPlayersMainAccount(player);

        try {
            SingleAccountEconomyResponse response = deposit(currentAccount, amount, reason, sourceDescription);
            // Posted only after the balance and transaction have been written, and it carries the
            // post-deposit balance.
            fireBalanceChangeEvent(player, response.balance());
            return response;
        } catch (EconomyException ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    /**
     * No balance-change event is posted, because no player is involved.
     */
    @Override
    public SingleAccountEconomyResponse deposit(BankAccountHoldingEntity bankAccountHoldingEntity, double amount, String reason, String sourceDescription) throws EconomyException {

        BankAccount account = bankAccountSession.getAccountById(bankAccountHoldingEntity.requireBankAccountId());
        return deposit(account, amount, reason, sourceDescription);
    }

    /**
     * Checks run in this order: negative amount, reason length (the reason must be non-null
     * because its length is read), then closed account. The amount is rounded only after these
     * checks. A raw 0.001 passes the checks and is recorded as a 0.00 deposit.
     */
    private SingleAccountEconomyResponse deposit(BankAccount bankAccount, double amount, String reason, String sourceDescription) throws BankAccountClosedException {

        ensureZeroOrGreater(amount);
        ensureReasonCharacterLimit(reason);
        ensureAccountNotClosed(bankAccount);

        // For example, with the default pattern ###,###,##0.00 an amount of 12.3456 becomes 12.35,
        // so a balance of 100.00 becomes 112.35.
        amount = EconomyUtilities.roundCurrencyValue(amount);

        double newBalance = bankAccount.getBalance() + amount;
        Date now = new Date();

        // The new balance is written first, then the matching transaction is added with the same
        // rounded amount.
        bankAccountSession.updateAccountsBalance(bankAccount, newBalance);
        bankAccountTransactionSession.addTransaction(bankAccount, now, amount, reason, sourceDescription);

        String amountFormatted = EconomyUtilities.formatCurrency(amount);
        String newBalanceFormatted = EconomyUtilities.formatCurrency(newBalance);


        log.info("Deposited {} into account ID {}", amount, bankAccount.getId());
        return new SingleAccountEconomyResponse(amount, newBalance, amountFormatted, newBalanceFormatted);
    }

    /**
     * Unlike the player deposit, checked EconomyExceptions reach the caller here. The event is
     * posted only on success.
     */
    @Override
    public SingleAccountEconomyResponse withdraw(ECPlayer player, double amount, String reason, String sourceDescription) throws EconomyException {
        BankAccount currentAccount = bankAccountSession.getPlayersMainAccount(player);
        SingleAccountEconomyResponse response = withdraw(currentAccount, amount, reason, sourceDescription);
        fireBalanceChangeEvent(player, response.balance());
        return response;
    }

    @Override
    public SingleAccountEconomyResponse withdraw(BankAccountHoldingEntity bankAccountHoldingEntity, double amount, String reason, String sourceDescription) throws EconomyException {

        BankAccount account = bankAccountSession.getAccountById(bankAccountHoldingEntity.requireBankAccountId());
        return withdraw(account, amount, reason, sourceDescription);
    }

    /**
     * Validates and rounds exactly like deposit, then refuses any result below zero before
     * anything is written.
     */
    private SingleAccountEconomyResponse withdraw(BankAccount bankAccount, double amount, String reason, String sourceDescription) throws EconomyException {

        ensureZeroOrGreater(amount);
        ensureReasonCharacterLimit(reason);
        ensureAccountNotClosed(bankAccount);

        amount = EconomyUtilities.roundCurrencyValue(amount);

        double newBalance = bankAccount.getBalance() - amount;

        // An exact payout is allowed after rounding. For example, 50.004 from a balance of 50.00
        // rounds to 50.00 and leaves 0. An amount of 50.006 rounds to 50.01, leaves -0.01, and
        // throws.
        if(newBalance < 0) {
            throw new NotEnoughMoneyException();
        }

        Date now = new Date();

        bankAccountSession.updateAccountsBalance(bankAccount, newBalance);
        // The ledger stores withdrawals as negative amounts, while the returned response keeps the
        // amount positive.
        bankAccountTransactionSession.addTransaction(bankAccount, now, - amount, reason, sourceDescription);

        String amountFormatted = EconomyUtilities.formatCurrency(amount);
        String newBalanceFormatted = EconomyUtilities.formatCurrency(newBalance);

        log.info("Withdrawn {} from account ID {}", amount, bankAccount.getId());
        return new SingleAccountEconomyResponse(amount, newBalance, amountFormatted, newBalanceFormatted);
    }


    /**
     * Both sides are players, so one event is posted for each of them with that player's new
     * balance.
     */
    @Override
    public DualAccountEconomyResponse transfer(ECPlayer fromPlayer, ECPlayer toPlayer, double amount, String reason) throws EconomyException {

        BankAccount fromCurrentAccount = bankAccountSession.getPlayersMainAccount(fromPlayer);
        BankAccount toCurrentAccount = bankAccountSession.getPlayersMainAccount(toPlayer);
        DualAccountEconomyResponse response = transfer(fromCurrentAccount, toCurrentAccount, amount, reason);
        fireBalanceChangeEvent(fromPlayer, response.fromAccountBalance());
        fireBalanceChangeEvent(toPlayer, response.toAccountBalance());

        return response;
    }

    /**
     * Neither side is a player, so no events are posted.
     */
    @Override
    public DualAccountEconomyResponse transfer(BankAccountHoldingEntity fromEntity, BankAccountHoldingEntity toEntity, double amount, String reason) throws EconomyException {
        BankAccount fromAccount = bankAccountSession.getAccountById(fromEntity.requireBankAccountId());
        BankAccount toAccount = bankAccountSession.getAccountById(toEntity.requireBankAccountId());

        return transfer(fromAccount, toAccount, amount, reason);
    }

    /**
     * Only the sending player gets an event. The receiving entity gets none.
     */
    @Override
    public DualAccountEconomyResponse transfer(ECPlayer fromPlayer, BankAccountHoldingEntity toEntity, double amount, String reason) throws EconomyException {

        BankAccount fromAccount = bankAccountSession.getPlayersMainAccount(fromPlayer);
        BankAccount toAccount = bankAccountSession.getAccountById(toEntity.requireBankAccountId());

        DualAccountEconomyResponse response = transfer(fromAccount, toAccount, amount, reason);
        fireBalanceChangeEvent(fromPlayer, response.fromAccountBalance());

        return response;
    }

    /**
     * Only the receiving player gets an event.
     */
    @Override
    public DualAccountEconomyResponse transfer(BankAccountHoldingEntity fromEntity, ECPlayer toPlayer, double amount, String reason) throws EconomyException {

        BankAccount fromAccount = bankAccountSession.getAccountById(fromEntity.requireBankAccountId());
        BankAccount toAccount = bankAccountSession.getPlayersMainAccount(toPlayer);

        DualAccountEconomyResponse response = transfer(fromAccount, toAccount, amount, reason);
        fireBalanceChangeEvent(toPlayer, response.toAccountBalance());

        return response;
    }

    /**
     * Both new balances are computed from the current balances before either write, and the
     * overdraft check runs before anything is persisted. A rejected transfer therefore changes
     * neither account.
     */
    @Override
    public DualAccountEconomyResponse transfer(BankAccount fromAccount, BankAccount toAccount, double amount, String reason) throws EconomyException {


        ensureZeroOrGreater(amount);
        ensureReasonCharacterLimit(reason);
        ensureAccountNotClosed(fromAccount);
        ensureAccountNotClosed(toAccount);

        amount = EconomyUtilities.roundCurrencyValue(amount);


        // Runs after the closed-account checks, so a closed account is reported even when both
        // sides are the same account.
        if(fromAccount.getId() == toAccount.getId()) {
            throw new SameAccountException();
        }

        // For example, with a sender at 30.00, a recipient at 5.00 and an amount of 12.499 rounded
        // to 12.50, the sender ends at 17.50 and the recipient at 17.50.
        double fromNewBalance = fromAccount.getBalance() - amount;
        double toNewBalance = toAccount.getBalance() + amount;

        if(fromNewBalance < 0) {
            throw new NotEnoughMoneyException();
        }
        Date now = new Date();

        bankAccountSession.updateAccountsBalance(fromAccount, fromNewBalance);
        bankAccountSession.updateAccountsBalance(toAccount, toNewBalance);

        // Each side gets its own record naming the other account. The recipient's amount is
        // positive, and the sender's amount is the negated one on the next line.
        bankAccountTransactionSession.addTransaction(toAccount, now, amount, reason, fromAccount, null);
        bankAccountTransactionSession.addTransaction(fromAccount, now, - amount, reason, toAccount, null);

        String amountFormatted = EconomyUtilities.formatCurrency(amount);
        String fromNewBalanceFormatted = EconomyUtilities.formatCurrency(fromNewBalance);
        String toNewBalanceFormatted = EconomyUtilities.formatCurrency(toNewBalance);

        log.info("Transferred {} from the account ID {} to account ID {}", amount, fromAccount.getId(), toAccount.getId());

        return new DualAccountEconomyResponse(amount, fromNewBalance, toNewBalance, amountFormatted, fromNewBalanceFormatted, toNewBalanceFormatted);
    }

    /**
     * Zero passes this check, so zero-amount deposits, withdrawals and transfers are recorded.
     */
    private void ensureZeroOrGreater(double value) {
        if(value < 0) {
            throw new IllegalArgumentException(I18n.getLabel("economy.zero-or-greater"));
        }
    }

    /**
     * A length of exactly 255 is accepted. The limit is also passed to the label for the message
     * text.
     */
    private void ensureReasonCharacterLimit(String reason) {
        if(reason.length() > 255) {
            throw new IllegalArgumentException(I18n.getLabel("economy.transaction-reason-character-limit", 255));
        }
    }

    private void ensureAccountNotClosed(BankAccount bankAccount) throws BankAccountClosedException {
        if(bankAccount.isClosed()) {
            throw new BankAccountClosedException(I18n.getLabel("economy.bank-account.closed"));
        }
    }

    /**
     * The balance given is the one computed by the core operation, not re-read from the account.
     */
    private void fireBalanceChangeEvent(ECPlayer player, double newBalance) {
        EconomyBalanceChangeEvent event = new EconomyBalanceChangeEvent(player, newBalance);
        ECEventBus.post(event);
    }
}
