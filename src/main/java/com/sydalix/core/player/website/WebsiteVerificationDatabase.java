package com.sydalix.core.player.website;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;

import java.util.Optional;

/**
 * Reads and clears the website verification code stored on the PLAYER row. A player counts as
 * verified once the code column is null.
 */
public class WebsiteVerificationDatabase {

    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_WEBSITE_VERIFICATION_CODE = "WEBSITE_VERIFICATION_CODE";

    /**
     * Gets a players verification code
     * @param playerId
     * @return
     */
    public Optional<String> getPlayersVerificationCode(int playerId) {
        // Empty when no PLAYER row matches the id or the code is NULL (not issued, or cleared).
        return Query.selectAllFrom("PLAYER")
                .where(QueryColumn.column(COLUMN_ID, playerId))
                .getSingle(resultRow -> resultRow.getNullableString(COLUMN_WEBSITE_VERIFICATION_CODE));
    }
    
    /**
     * Removes the verification code for the specified player
     * @param playerId
     */
    public void verifyPlayer(int playerId) {
        // Nulling the code marks the player verified, so a later getPlayersVerificationCode finds
        // no code to match.
        Query.update("PLAYER")
                .set(QueryColumn.column(COLUMN_WEBSITE_VERIFICATION_CODE, (String) null))
                .where(QueryColumn.column(COLUMN_ID, playerId))
                .execute();
    }
}
