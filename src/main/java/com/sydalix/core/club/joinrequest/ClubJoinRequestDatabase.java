/*
 * Stores club join requests and invites in the CLUB_JOIN_REQUEST table and reads them back for
 * ClubJoinRequestRepository. A request is inserted once with all of its fields. Later updates
 * write only the status and status message, so club, player, source, message and timestamp stay
 * fixed after creation.
 */
package com.sydalix.core.club.joinrequest;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.common.ClubJoinRequestSource;
import com.sydalix.common.ClubJoinRequestStatus;

import java.util.Date;
import java.util.List;
import java.util.function.IntConsumer;

public class ClubJoinRequestDatabase implements RepositoryDatasource<ClubJoinRequest, Integer> {

    private static final String TABLE_CLUB_JOIN_REQUEST = "CLUB_JOIN_REQUEST";

    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_CLUB_ID = "CLUB_ID";
    private static final String COLUMN_PLAYER_ID = "PLAYER_ID";
    private static final String COLUMN_TIME_STAMP = "TIME_STAMP";
    private static final String COLUMN_SOURCE = "SOURCE";
    private static final String COLUMN_MESSAGE = "MESSAGE";
    private static final String COLUMN_STATUS = "STATUS";
    private static final String COLUMN_STATUS_MESSAGE = "STATUS_MESSAGE";

    @Override
    public void create(ClubJoinRequest clubJoinRequest) {
        // ID is left out of the insert; the key the database generates is written back into the
        // request through setId, so the object has its id once create returns.
        Query.insertInto(TABLE_CLUB_JOIN_REQUEST)
            .columns(
                QueryColumn.column(COLUMN_CLUB_ID, clubJoinRequest.getClubId()),
                QueryColumn.column(COLUMN_PLAYER_ID, clubJoinRequest.getPlayerId()),
                QueryColumn.column(COLUMN_TIME_STAMP, clubJoinRequest.getTimeStamp()),
                QueryColumn.column(COLUMN_SOURCE, clubJoinRequest.getSource()),
                QueryColumn.column(COLUMN_MESSAGE, clubJoinRequest.getMessage()),
                QueryColumn.column(COLUMN_STATUS, clubJoinRequest.getStatus()),
                QueryColumn.column(COLUMN_STATUS_MESSAGE, clubJoinRequest.getStatusMessage())
            )
            .executeGetGeneratedKey((IntConsumer) clubJoinRequest::setId);
    }

    @Override
    public List<ClubJoinRequest> retrieveAll() {
        // Loads every row, whatever its status or source; all filtering happens later in the
        // repository.
        return Query.selectAllFrom(TABLE_CLUB_JOIN_REQUEST).getList(this::getClubJoinRequestFromResultRow);
    }

    private ClubJoinRequest getClubJoinRequestFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        int clubId = row.getInt(COLUMN_CLUB_ID);
        int playerId = row.getInt(COLUMN_PLAYER_ID);
        // The timestamp is read as nullable, so a row without one gives a request with a null
        // date.
        Date timeStamp = row.getNullableDate(COLUMN_TIME_STAMP);
        ClubJoinRequestSource source = row.getEnum(COLUMN_SOURCE, ClubJoinRequestSource.class);
        String message = row.getString(COLUMN_MESSAGE);
        ClubJoinRequestStatus status = row.getEnum(COLUMN_STATUS, ClubJoinRequestStatus.class);
        String statusMessage = row.getString(COLUMN_STATUS_MESSAGE);

        return new ClubJoinRequest(
            id,
            clubId,
            playerId,
            timeStamp,
            source,
            message,
            status,
            statusMessage
        );
    }

    @Override
    public void update(ClubJoinRequest clubJoinRequest) {
        // Only status and status message are written, matched by ID; changes to any other field in
        // memory are not stored.
        Query.update(TABLE_CLUB_JOIN_REQUEST)
            .set(
                QueryColumn.column(COLUMN_STATUS, clubJoinRequest.getStatus()),
                QueryColumn.column(COLUMN_STATUS_MESSAGE, clubJoinRequest.getStatusMessage())
            )
            .where(
                QueryColumn.column(COLUMN_ID, clubJoinRequest.getId())
            )
            .execute();
    }
}
