/*
 * Maps ClubRank entities to and from rows of the CLUB_RANK table for the repository layer. create
 * inserts a row and writes the generated key back into the entity, retrieveAll reads every row
 * through one row mapper, and update rewrites the other columns of the row matching the rank's ID.
 */
package com.sydalix.core.club.rank;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;
import java.util.function.IntConsumer;

import static com.sydalix.base.database.QueryColumn.column;

/**
 * Database class that reads and writes data from the database for {@link ClubRank} instances.
 */
public class ClubRankDatabase implements RepositoryDatasource<ClubRank, Integer> {

    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_CLUB_ID = "CLUB_ID";
    private static final String COLUMN_NAME = "NAME";
    private static final String COLUMN_PERMISSION_LEVEL = "PERMISSION_LEVEL";
    private static final String COLUMN_DEFAULT_RANK = "DEFAULT_RANK";

    @Override
    public void create(ClubRank clubRank) {
        // ID is left out of the insert so the database assigns it; the IntConsumer cast picks the
        // int-key overload, and setId then gives the entity its real ID.
        Query.insertInto("CLUB_RANK")
                .columns(
                        column(COLUMN_CLUB_ID, clubRank.getClubId()),
                        column(COLUMN_NAME, clubRank.getName()),
                        column(COLUMN_PERMISSION_LEVEL, clubRank.getPermissionLevel()),
                        column(COLUMN_DEFAULT_RANK, clubRank.isDefaultRank())
                )
                .executeGetGeneratedKey((IntConsumer) clubRank::setId);
    }

    @Override
    public List<ClubRank> retrieveAll() {
        // Reads the ranks of every club unfiltered; narrowing to one club happens in
        // ClubRankRepository through its club ID index.
        return Query.selectAllFrom("CLUB_RANK")
                .getList(this::getClubRankFromResultRow);
    }

    private ClubRank getClubRankFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        int clubId = row.getInt(COLUMN_CLUB_ID);
        String name = row.getString(COLUMN_NAME);
        // Read as a nullable enum, so a NULL column yields a rank whose permission level is null.
        ClubPermissionLevel permissionLevel = row.getNullableEnum(COLUMN_PERMISSION_LEVEL, ClubPermissionLevel.class);
        boolean defaultRank = row.getBoolean(COLUMN_DEFAULT_RANK);
        return new ClubRank(id, clubId, name, permissionLevel, defaultRank);
    }

    @Override
    public void update(ClubRank clubRank) {
        // All columns except ID are rewritten, CLUB_ID included, so an update can move a rank to
        // another club.
        Query.update("CLUB_RANK")
                .set(
                        column(COLUMN_NAME, clubRank.getName()),
                        column(COLUMN_PERMISSION_LEVEL, clubRank.getPermissionLevel()),
                        column(COLUMN_DEFAULT_RANK, clubRank.isDefaultRank()),
                        column(COLUMN_CLUB_ID, clubRank.getClubId())
                )
                .where(column(COLUMN_ID, clubRank.getId()))
                .execute();
    }
}
