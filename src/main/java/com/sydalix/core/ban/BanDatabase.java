/*
 * Stores and reads ban rows in the BAN table. Each row targets either a player ID or an IP
 * address, and carries an ACTIVE flag and an optional expiry in epoch milliseconds. Inserts write
 * the generated key back into the given Ban. The two lookups return the first row that is active
 * and not yet expired for a player or an address. Pardons clear the ACTIVE flag rather than
 * deleting rows, and SQL failures in the lookups are rethrown as DatabaseException.
 */
package com.sydalix.core.ban;

import com.sydalix.base.database.DatabaseException;
import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Optional;
import java.util.function.IntConsumer;

public class BanDatabase {

    private static final String TABLE_BAN = "BAN";

    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_PLAYER_ID = "PLAYER_ID";
    private static final String COLUMN_IP_ADDRESS = "IP_ADDRESS";
    private static final String COLUMN_BANNED_BY_PLAYER_ID = "BANNED_BY_PLAYER_ID";
    private static final String COLUMN_TIME_STAMP = "TIME_STAMP";
    private static final String COLUMN_EXPIRY_TIME = "EXPIRY_TIME";
    private static final String COLUMN_REASON = "REASON";
    private static final String COLUMN_ACTIVE = "ACTIVE";

    /**
     * Inserts the ban and sets its ID from the database-generated key, so the returned object is
     * the same instance, now carrying its row ID. The ID passed in is never written as a column.
     */
    public Ban add(Ban ban) {
        Query.insertInto(TABLE_BAN)
                .columns(
                        QueryColumn.column(COLUMN_PLAYER_ID, ban.getPlayerId()),
                        QueryColumn.column(COLUMN_IP_ADDRESS, ban.getIpAddress()),
                        QueryColumn.column(COLUMN_BANNED_BY_PLAYER_ID, ban.getBannedByPlayerId()),
                        QueryColumn.column(COLUMN_TIME_STAMP, ban.getTimeStamp()),
                        QueryColumn.column(COLUMN_EXPIRY_TIME, ban.getExpiryTime()),
                        QueryColumn.column(COLUMN_REASON, ban.getReason()),
                        QueryColumn.column(COLUMN_ACTIVE, ban.isActive())
                )
                .executeGetGeneratedKey((IntConsumer) ban::setId);

        return ban;
    }

    /**
     * Matches rows that are active, belong to the player, and either have no expiry (permanent) or
     * expire after now. For a ban expiring at 1000 ms checked at 1500 ms, the row is skipped even
     * though ACTIVE is still TRUE. Only the first matching row is mapped.
     */
    public Optional<Ban> getMostRecentActiveBanForPlayer(int playerId) {
        try (PreparedStatement statement = Query.prepare(String.format(
                "SELECT * FROM %s WHERE %s = TRUE AND %s = ? AND (%s IS NULL OR %s > ?)",
                TABLE_BAN,
                COLUMN_ACTIVE,
                COLUMN_PLAYER_ID,
                COLUMN_EXPIRY_TIME,
                COLUMN_EXPIRY_TIME
        ))) {
            statement.setInt(1, playerId);
            // The current time is bound on each call, so expiry is judged against the clock at
            // query time.
            statement.setLong(2, System.currentTimeMillis());
            ResultSet set = statement.executeQuery();
            if (set.next()) {
                return Optional.of(getFromResultSet(set));
            }
            return Optional.empty();
        } catch (SQLException ex) {
            throw new DatabaseException(ex);
        }
    }

    /**
     * Uses the same filter as the player lookup but is keyed on IP_ADDRESS. Rows made by banPlayer
     * have a NULL address and never match here, and a null argument finds nothing because SQL
     * equality with NULL is never true.
     */
    public Optional<Ban> getMostRecentActiveBanForIpAddress(String ipAddress) {
        try (PreparedStatement statement = Query.prepare(String.format(
                "SELECT * FROM %s WHERE %s = TRUE AND %s = ? AND (%s IS NULL OR %s > ?)",
                TABLE_BAN,
                COLUMN_ACTIVE,
                COLUMN_IP_ADDRESS,
                COLUMN_EXPIRY_TIME,
                COLUMN_EXPIRY_TIME
        ))) {
            statement.setString(1, ipAddress);
            statement.setLong(2, System.currentTimeMillis());
            ResultSet set = statement.executeQuery();
            if (set.next()) {
                return Optional.of(getFromResultSet(set));
            }
            return Optional.empty();
        } catch (SQLException ex) {
            throw new DatabaseException(ex);
        }
    }

    /**
     * Sets ACTIVE to false on rows whose PLAYER_ID matches, which covers expired and permanent
     * bans alike. The rows are kept, not deleted.
     */
    public void pardonPlayer(int playerId) {
        Query.update(TABLE_BAN)
                .set(QueryColumn.column(COLUMN_ACTIVE, false))
                .where(QueryColumn.column(COLUMN_PLAYER_ID, playerId))
                .execute();
    }

    public void pardonIpAddress(String ipAddress) {
        Query.update(TABLE_BAN)
                .set(QueryColumn.column(COLUMN_ACTIVE, false))
                .where(QueryColumn.column(COLUMN_IP_ADDRESS, ipAddress))
                .execute();
    }

    /**
     * Maps the current row back to a Ban. PLAYER_ID and EXPIRY_TIME are nullable, so each is read
     * as a primitive and then checked with wasNull, because JDBC returns 0 for SQL NULL.
     */
    private Ban getFromResultSet(ResultSet set) throws SQLException {
        int id = set.getInt(COLUMN_ID);

        Integer playerId = null;
        int playerIdTemp = set.getInt(COLUMN_PLAYER_ID);
        // An IP ban row has a NULL PLAYER_ID; without this check it would come back as player 0.
        if (!set.wasNull()) {
            playerId = playerIdTemp;
        }

        String ipAddress = set.getString(COLUMN_IP_ADDRESS);

        int bannedByPlayerId = set.getInt(COLUMN_BANNED_BY_PLAYER_ID);
        Date timeStamp = new Date(set.getLong(COLUMN_TIME_STAMP));

        Date expiryTime = null;
        long expiryTimeT = set.getLong(COLUMN_EXPIRY_TIME);
        // A NULL expiry stays null, marking a permanent ban, instead of becoming a Date at the
        // epoch.
        if (!set.wasNull()) {
            expiryTime = new Date(expiryTimeT);
        }

        String reason = set.getString(COLUMN_REASON);
        boolean active = set.getBoolean(COLUMN_ACTIVE);
        return new Ban(id, playerId, ipAddress, bannedByPlayerId, timeStamp, expiryTime, reason, active);
    }

}
