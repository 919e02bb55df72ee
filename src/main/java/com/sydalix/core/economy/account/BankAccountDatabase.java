package com.sydalix.core.economy.account;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.common.BankAccountType;

import java.util.List;
import java.util.Optional;
import java.util.function.IntConsumer;

import static com.sydalix.base.database.QueryColumn.column;

/**
 * Reads and writes rows of the BANK_ACCOUNT table. Each update method writes only the database
 * row, so callers must also update the in-memory BankAccount to keep the two in step.
 */
public class BankAccountDatabase {

    private static final String BANK_ACCOUNT_TABLE_NAME = "BANK_ACCOUNT";

    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_NAME = "NAME";
    private static final String COLUMN_ACCOUNT_TYPE = "ACCOUNT_TYPE";
    private static final String COLUMN_PLAYER_ID = "PLAYER_ID";
    private static final String COLUMN_BALANCE = "BALANCE";
    private static final String COLUMN_CLOSED = "CLOSED";

    /**
     * Create a new entry in the table for the provided bank account
     *
     * @param bankAccount the bank account
     */
    public void addBankAccount(BankAccount bankAccount) {
        // The ID column is left out so the database assigns it; the generated key is then written
        // back onto the object through setId, replacing the placeholder ID.
        Query.insertInto(BANK_ACCOUNT_TABLE_NAME).columns(
                        column(COLUMN_NAME, bankAccount.getName()),
                        column(COLUMN_ACCOUNT_TYPE, bankAccount.getBankAccountType()),
                        column(COLUMN_PLAYER_ID, bankAccount.getPlayerId()),
                        column(COLUMN_BALANCE, bankAccount.getBalance()),
                        column(COLUMN_CLOSED, bankAccount.isClosed())
                )
                .executeGetGeneratedKey((IntConsumer) bankAccount::setId);
    }

    /**
     * Update the name of the account.
     *
     * @param accountId   the ID of the account
     * @param name        the new name of the bank account
     */
    public void updateAccountName(long accountId, String name) {
        // The account ID is a long here but an int in the other methods; no check is made that any
        // row matched.
        Query.update(BANK_ACCOUNT_TABLE_NAME)
                .set(column(COLUMN_NAME, name))
                .where(column(COLUMN_ID, accountId))
                .execute();
    }

    /**
     * Update the account's balance
     *
     * @param accountId the account ID
     * @param alterValue the altered value
     */
    public void updateAccountBalance(int accountId, double alterValue) {
        // The value is stored as the new balance, not added to the old one, so callers pass the
        // final amount.
        Query.update(BANK_ACCOUNT_TABLE_NAME)
                .set(column(COLUMN_BALANCE, alterValue))
                .where(column(COLUMN_ID, accountId))
                .execute();
    }


    /**
     * Sets a new owner of a bank account.
     *
     * @param accountId   the ID of the account
     * @param ownerId     the ID of the new account owner
     */
    public void updateAccountOwner(int accountId, int ownerId) {
        Query.update(BANK_ACCOUNT_TABLE_NAME)
                .set(column(COLUMN_PLAYER_ID, ownerId))
                .where(column(COLUMN_ID, accountId))
                .execute();
    }

    /**
     * Updates the closed status of a bank account
     *
     * @param accountId the account ID
     * @param closed true if account is to be closed
     */
    public void updateAccountClosed(int accountId, boolean closed) {
        // Closing only flips the flag; the row is kept, and closed rows drop out of the open-only
        // lookups below.
        Query.update(BANK_ACCOUNT_TABLE_NAME)
                .set(column(COLUMN_CLOSED, closed))
                .where(column(COLUMN_ID, accountId))
                .execute();
    }

    /**
     * Look for a single, open bank account owned by a specific player and
     * with a specific name.
     *
     * @param playerId the owner's player ID
     * @param name     the name of the account
     * @return Optional, with bank account if found
     */
    public Optional<BankAccount> getOpenBankAccountByPlayerAndName(int playerId, String name) {
        // Closed accounts are filtered out, so a name held only by a closed account counts as free
        // and can be reused.
        return Query.selectAllFrom(BANK_ACCOUNT_TABLE_NAME)
                .where(
                        column(COLUMN_PLAYER_ID, playerId),
                        column(COLUMN_NAME, name),
                        column(COLUMN_CLOSED, false)
                )
                .getSingle(this::getFromResultRow);
    }

    /**
     * Look for a players bank account of a specific type.
     *
     * @param playerId        the owner's player ID
     * @param bankAccountType the type of the account
     * @return Optional, with bank account if found
     */
    public Optional<BankAccount> getPlayersBankAccountByType(int playerId, BankAccountType bankAccountType) {
        // Unlike the other lookups this one does not filter on CLOSED, so a closed account of this
        // type is still returned.
        return Query.selectAllFrom(BANK_ACCOUNT_TABLE_NAME)
                .where(
                        column(COLUMN_PLAYER_ID, playerId),
                        column(COLUMN_ACCOUNT_TYPE, bankAccountType)
                )
                .getSingle(this::getFromResultRow);
    }

    /**
     * Look for a bank account by ID
     *
     * @param accountId the ID of the account to find
     * @return Optional, with bank account if found
     */
    public Optional<BankAccount> getBankAccountById(int accountId) {
        // Returns the account whether it is open or closed.
        return Query.selectAllFrom(BANK_ACCOUNT_TABLE_NAME)
                .where(column(COLUMN_ID, accountId))
                .getSingle(this::getFromResultRow);
    }

    /**
     * Get all open bank accounts owned by a player
     *
     * @param playerId the owner's ID
     * @return List of zero or more bank accounts
     */
    public List<BankAccount> getAllPlayersBankAccounts(int playerId) {
        // Returns an empty list, not an error, when the player owns no open accounts.
        return Query.selectAllFrom(BANK_ACCOUNT_TABLE_NAME)
                .where(
                        column(COLUMN_PLAYER_ID, playerId),
                        column(COLUMN_CLOSED, false)
                )
                .getList(this::getFromResultRow);
    }

    /**
     * Get a BankAccount object from a row
     *
     * @param row a result row
     * @return BankAccount built from the row
     */
    private BankAccount getFromResultRow(ResultRow row) {
        // Column names must match the constants used for inserts, or the mapping breaks at read
        // time.
        int id = row.getInt(COLUMN_ID);
        String name = row.getString(COLUMN_NAME);
        // The stored type is read back as a BankAccountType constant.
        BankAccountType bankAccountType = row.getEnum(COLUMN_ACCOUNT_TYPE, BankAccountType.class);
        int playerId = row.getInt(COLUMN_PLAYER_ID);
        double balance = row.getDouble(COLUMN_BALANCE);
        boolean closed = row.getBoolean(COLUMN_CLOSED);

        return new BankAccount(id, name, bankAccountType, playerId, balance, closed);
    }
}
