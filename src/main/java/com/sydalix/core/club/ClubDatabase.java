/*
 * Maps clubs to and from the CLUB table. It inserts new rows, loads every row for the repository
 * and updates existing rows by ID. The column names are shared constants, so the insert, select
 * and update statements refer to the same columns.
 */
package com.sydalix.core.club;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.Date;
import java.util.List;
import java.util.function.IntConsumer;

public class ClubDatabase implements RepositoryDatasource<Club, Integer> {

    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_NAME = "NAME";
    private static final String COLUMN_CHAT_TAG = "CHAT_TAG";
    private static final String COLUMN_OWNER_ID = "OWNER_ID";
    private static final String COLUMN_CREATED_DATE = "CREATED_DATE";
    private static final String COLUMN_BANK_ACCOUNT_ID = "BANK_ACCOUNT_ID";
    private static final String COLUMN_ALLOW_JOIN_REQUESTS = "ALLOW_JOIN_REQUESTS";
    private static final String COLUMN_DISBANDED = "DISBANDED";

    @Override
    public void create(Club club) {
        // ID is left out of the insert because the database assigns it. CREATED_DATE is written
        // only here.
        Query.insertInto("CLUB")
                .columns(
                        QueryColumn.column(COLUMN_NAME, club.getName()),
                        QueryColumn.column(COLUMN_CHAT_TAG, club.getChatTag()),
                        QueryColumn.column(COLUMN_OWNER_ID, club.getOwnerId()),
                        QueryColumn.column(COLUMN_CREATED_DATE, club.getCreatedDate()),
                        QueryColumn.column(COLUMN_BANK_ACCOUNT_ID, club.getBankAccountId()),
                        QueryColumn.column(COLUMN_ALLOW_JOIN_REQUESTS, club.isAllowJoinRequests()),
                        QueryColumn.column(COLUMN_DISBANDED, club.isDisbanded()))
                .executeGetGeneratedKey((IntConsumer) club::setId);
    }

    @Override
    public List<Club> retrieveAll() {
        return Query.selectAllFrom("CLUB")
                .getList(this::getClubFromResultRow);
    }

    private Club getClubFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        String name = row.getString(COLUMN_NAME);
        String clubTag = row.getString(COLUMN_CHAT_TAG);
        int ownerId = row.getInt(COLUMN_OWNER_ID);
        // The created date and bank account id may be SQL NULL. They come back as a null Date and
        // a null Integer, not as defaults.
        Date createdDate = row.getNullableDate(COLUMN_CREATED_DATE);
        Integer bankAccountId = row.getNullableInt(COLUMN_BANK_ACCOUNT_ID);
        boolean allowJoinRequests = row.getBoolean(COLUMN_ALLOW_JOIN_REQUESTS);
        boolean disbanded = row.getBoolean(COLUMN_DISBANDED);
        return new Club(id, name, clubTag, ownerId, createdDate, bankAccountId, allowJoinRequests, disbanded);
    }

    @Override
    public void update(Club club) {
        // CREATED_DATE is not in the SET list, so a club's creation date never changes after the
        // insert. The row is matched by the club's id.
        Query.update("CLUB")
                .set(QueryColumn.column(COLUMN_NAME, club.getName()),
                    QueryColumn.column(COLUMN_CHAT_TAG, club.getChatTag()),
                    QueryColumn.column(COLUMN_OWNER_ID, club.getOwnerId()),
                    QueryColumn.column(COLUMN_BANK_ACCOUNT_ID, club.getBankAccountId()),
                    QueryColumn.column(COLUMN_ALLOW_JOIN_REQUESTS, club.isAllowJoinRequests()),
                    QueryColumn.column(COLUMN_DISBANDED, club.isDisbanded()))
                .where(QueryColumn.column(COLUMN_ID, club.getId()))
                .execute();
    }
}
