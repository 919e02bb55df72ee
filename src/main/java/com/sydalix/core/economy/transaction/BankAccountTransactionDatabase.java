/*
 * Maps BankAccountTransaction objects to and from the BANK_ACCOUNT_TRANSACTION table through the
 * Query builder. Inserts write every field except the id and then feed the generated key back into
 * the same object. The two finders select all rows matching a player id or an account id, and
 * getFromResultRow turns each row into a new transaction. The column constants are shared by the
 * insert, the filters and the row mapping, so a renamed column only needs changing here.
 */
package com.sydalix.core.economy.transaction;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;

import java.util.Date;
import java.util.List;
import java.util.function.IntConsumer;

import static com.sydalix.base.database.QueryColumn.column;

public class BankAccountTransactionDatabase
{
    private static final String BANK_ACCOUNT_TRANSACTION = "BANK_ACCOUNT_TRANSACTION";

    /**
     * Read back by getFromResultRow but never written by addTransaction, since the database
     * assigns it.
     */
    private static final String COLUMN_ID = "ID";

    private static final String COLUMN_PLAYER_ID = "PLAYER_ID";

    private static final String COLUMN_BANK_ACCOUNT_ID = "BANK_ACCOUNT_ID";

    private static final String COLUMN_TIME_STAMP = "TIME_STAMP";

    private static final String COLUMN_AMOUNT = "AMOUNT";

    private static final String COLUMN_OTHER_PLAYER_ID = "OTHER_PLAYER_ID";

    private static final String COLUMN_OTHER_BANK_ACCOUNT_ID = "OTHER_BANK_ACCOUNT_ID";

    private static final String COLUMN_REASON = "REASON";

    private static final String COLUMN_SOURCE_DESCRIPTION = "SOURCE_DESCRIPTION";

    public void addTransaction(BankAccountTransaction bankAccountTransaction)
    {
        // The IntConsumer cast selects the generated-key overload taking an int; the key is boxed
        // into setId, so after this call the passed object carries its database id.
        Query.insertInto(BANK_ACCOUNT_TRANSACTION)
             .columns(
                      column(COLUMN_PLAYER_ID, bankAccountTransaction.getPlayerId()),
                      column(COLUMN_BANK_ACCOUNT_ID, bankAccountTransaction.getBankAccountId()),
                      column(COLUMN_TIME_STAMP, bankAccountTransaction.getTime()),
                      column(COLUMN_AMOUNT, bankAccountTransaction.getAmount()),
                      column(COLUMN_OTHER_PLAYER_ID, bankAccountTransaction.getOtherPlayerId()),
                      column(COLUMN_OTHER_BANK_ACCOUNT_ID, bankAccountTransaction.getOtherBankAccountId()),
                      column(COLUMN_REASON, bankAccountTransaction.getReason()),
                      column(COLUMN_SOURCE_DESCRIPTION, bankAccountTransaction.getSourceDescription())
             )
             .executeGetGeneratedKey((IntConsumer) bankAccountTransaction::setId);
    }

    /**
     * Filters on the owning player column only, so rows from every account of that player come
     * back together.
     */
    public List<BankAccountTransaction> getAllPlayersTransactions(int playerId)
    {
        return Query.selectAllFrom(BANK_ACCOUNT_TRANSACTION)
                    .where(column(COLUMN_PLAYER_ID, playerId))
                    .getList(this::getFromResultRow);
    }

    public List<BankAccountTransaction> getAllAccountsTransactions(int accountId)
    {
        return Query.selectAllFrom(BANK_ACCOUNT_TRANSACTION)
                    .where(column(COLUMN_BANK_ACCOUNT_ID, accountId))
                    .getList(this::getFromResultRow);
    }

    /**
     * Counterpart ids and the source description use nullable getters because a transaction
     * without a counterpart is stored with nulls there; the remaining columns are read as required
     * values.
     */
    private BankAccountTransaction getFromResultRow(ResultRow row)
    {
        Integer id = row.getInt(COLUMN_ID);
        Integer playerId = row.getInt(COLUMN_PLAYER_ID);
        Integer bankAccountId = row.getInt(COLUMN_BANK_ACCOUNT_ID);
        // The timestamp column is read as a long of milliseconds and wrapped back into a Date.
        Date time = new Date(row.getLong(COLUMN_TIME_STAMP));
        Double amount = row.getDouble(COLUMN_AMOUNT);
        Integer otherPlayerId = row.getNullableInt(COLUMN_OTHER_PLAYER_ID);
        Integer otherBankAccountId = row.getNullableInt(COLUMN_OTHER_BANK_ACCOUNT_ID);
        String reason = row.getString(COLUMN_REASON);
        String sourceDescription = row.getNullableString(COLUMN_SOURCE_DESCRIPTION);
        
        return new BankAccountTransaction(id,
                                          playerId, 
                                          bankAccountId,
                                          time,
                                          amount, 
                                          otherPlayerId,
                                          otherBankAccountId,
                                          reason, 
                                          sourceDescription);
    }
}
