/*
 * Records bank account transactions and reads them back as BankAccountTransactionInfo. Writes
 * validate the input, copy player and account ids out of the BankAccount objects and hand a new
 * BankAccountTransaction to BankAccountTransactionDatabase. Reads fetch raw transactions and pass
 * each through buildInfo, which looks up the counterpart player and account and formats the
 * amount.
 */
package com.sydalix.core.economy.transaction;

import com.sydalix.cdi.Service;
import com.sydalix.core.economy.EconomyUtilities;
import com.sydalix.core.economy.account.BankAccount;
import com.sydalix.core.economy.account.BankAccountSession;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerRepository;
import com.sydalix.core.player.PlayerTransformer;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import static com.sydalix.common.util.ObjectUtils.nullable;

public class BankAccountTransactionSessionImpl implements BankAccountTransactionSession
{

    @Service
    private BankAccountTransactionDatabase bankAccountTransactionDatabase;

    @Service
    private PlayerRepository playerRepository;

    @Service
    private BankAccountSession bankAccountSession;
    
    @Service
    private PlayerTransformer playerTransformer;

    @Override
    public void addTransaction(BankAccount account, Date time, double amount, String reason, String sourceDescription)
    {
        // A transaction without a counterpart: otherAccount is passed as null, which leaves both
        // counterpart ids null.
        addTransaction(account, time, amount, reason, null, sourceDescription);
    }

    @Override
    public void addTransaction(BankAccount account,
                               Date time,
                               double amount,
                               String reason,
                               BankAccount otherAccount,
                               String sourceDescription)
    {
        // Account, time and reason are required and fail fast with NullPointerException;
        // otherAccount and sourceDescription may be null, and amount is not checked.
        Objects.requireNonNull(account, "Must provide a bank account the transaction is for");
        Objects.requireNonNull(time, "Must provide a time for the transaction");
        Objects.requireNonNull(reason, "Must provide a reason for the transaction");

        // Counterpart ids stay null unless otherAccount is given, in which case both its owner and
        // its id are recorded.
        Integer otherPlayerId = null;
        Integer otherAccountId = null;
        if (otherAccount != null)
        {
            otherPlayerId = otherAccount.getPlayerId();
            otherAccountId = otherAccount.getId();
        }

        // Id 0 is passed here; the database call below replaces it with the generated key.
        BankAccountTransaction transaction = new BankAccountTransaction(0,
                                                                        account.getPlayerId(),
                                                                        account.getId(),
                                                                        time,
                                                                        amount,
                                                                        otherPlayerId,
                                                                        otherAccountId,
                                                                        reason,
                                                                        sourceDescription);

        bankAccountTransactionDatabase.addTransaction(transaction);
    }

    @Override
    public List<BankAccountTransactionInfo> getAllPlayersTransactions(ECPlayer player)
    {
        // The filter uses the player's id, so player must be non-null; the result covers all of
        // that player's accounts.
        List<BankAccountTransaction> transactions = bankAccountTransactionDatabase.getAllPlayersTransactions(player.getId());

        return transactions.stream().map(this::buildInfo).toList();
    }

    @Override
    public List<BankAccountTransactionInfo> getAllAccountsTransactions(int accountId)
    {
        List<BankAccountTransaction> transactions = bankAccountTransactionDatabase.getAllAccountsTransactions(accountId);
        
        // Stream.toList returns an unmodifiable list, so callers cannot add to the result.
        return transactions.stream().map(this::buildInfo).toList();
    }

    private BankAccountTransactionInfo buildInfo(BankAccountTransaction bankAccountTransaction)
    {
        // Counterpart lookups run once per transaction and only when the stored id is non-null, so
        // a transaction without a counterpart causes no lookup.
        CorePlayer otherPlayer = bankAccountTransaction.getOtherPlayerId() != null ? playerRepository.findByKey(
                bankAccountTransaction.getOtherPlayerId()) : null;
        BankAccount otherAccount = bankAccountTransaction.getOtherBankAccountId() != null ? bankAccountSession.getAccountById(
                bankAccountTransaction.getOtherBankAccountId()) : null;
        // The timestamp is exposed as epoch milliseconds via Date.getTime, and the amount appears
        // twice: raw for calculations and formatted by EconomyUtilities for display.
        return new BankAccountTransactionInfo(bankAccountTransaction.getId(),
                                              bankAccountTransaction.getTime().getTime(),
                                              bankAccountTransaction.getAmount(),
                                              EconomyUtilities.formatCurrency(bankAccountTransaction.getAmount()),
                                              nullable(otherPlayer, playerTransformer::toSimple),
                                              nullable(otherAccount, BankAccount::getId),
                                              nullable(otherAccount, BankAccount::getName),
                                              bankAccountTransaction.getReason());
    }
}
