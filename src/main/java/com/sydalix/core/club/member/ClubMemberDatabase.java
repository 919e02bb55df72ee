/*
 * Maps ClubMember objects to rows of the CLUB_MEMBER table with the Query builder, and is the
 * datasource behind ClubMemberRepository. Rows are matched by PLAYER_ID for both update and
 * delete.
 */
package com.sydalix.core.club.member;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.Date;
import java.util.List;

public class ClubMemberDatabase implements RepositoryDatasource<ClubMember, Integer> {

    private static final String COLUMN_PLAYER_ID = "PLAYER_ID";
    private static final String COLUMN_CLUB_ID = "CLUB_ID";
    private static final String COLUMN_CLUB_RANK_ID = "CLUB_RANK_ID";
    private static final String COLUMN_SINCE = "SINCE";

    @Override
    public void create(ClubMember clubMember) {
        // A new row gets all four columns, and the rank column may be null.
        Query.insertInto("CLUB_MEMBER").columns(
                QueryColumn.column(COLUMN_PLAYER_ID, clubMember.getPlayerId()),
                QueryColumn.column(COLUMN_CLUB_ID, clubMember.getClubId()),
                QueryColumn.column(COLUMN_CLUB_RANK_ID, clubMember.getClubRankId()),
                QueryColumn.column(COLUMN_SINCE, clubMember.getSince())
        ).execute();
    }

    @Override
    public List<ClubMember> retrieveAll() {
        // The whole table is read here, and each row is converted by getClubMemberFromResultRow.
        return Query.selectAllFrom("CLUB_MEMBER").getList(this::getClubMemberFromResultRow);
    }

    private ClubMember getClubMemberFromResultRow(ResultRow row) {
        final int playerId = row.getInt(COLUMN_PLAYER_ID);
        final int clubId = row.getInt(COLUMN_CLUB_ID);
        // The rank and the since date are read as nullable. A member without a rank therefore
        // comes back with a null rank id instead of failing.
        final Integer clubRankId = row.getNullableInt(COLUMN_CLUB_RANK_ID);
        final Date since = row.getNullableDate(COLUMN_SINCE);
        return new ClubMember(
                playerId,
                clubId,
                clubRankId,
                since
        );
    }

    @Override
    public void update(ClubMember clubMember) {
        // Only CLUB_RANK_ID is written, matched by player id. The club id and the since date are
        // never changed by an update.
        Query.update("CLUB_MEMBER")
                .set(
                        QueryColumn.column(COLUMN_CLUB_RANK_ID, clubMember.getClubRankId())
                )
                .where(
                        QueryColumn.column(COLUMN_PLAYER_ID, clubMember.getPlayerId())
                )
                .execute();
    }

    @Override
    public void deleteByKey(Integer playerId) {
        // Deleting by player id removes every CLUB_MEMBER row for that player, whichever club it
        // belongs to.
        Query.deleteFrom("CLUB_MEMBER")
                .where(QueryColumn.column(COLUMN_PLAYER_ID, playerId))
                .execute();
    }
}
