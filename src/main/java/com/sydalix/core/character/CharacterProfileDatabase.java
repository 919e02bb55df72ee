/*
 * Serves as the datasource for CharacterProfileRepository by reading every row of the
 * CHARACTER_PROFILE table and turning each row into a CharacterProfile. The column-name constants
 * must match the table schema.
 */
package com.sydalix.core.character;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.common.Argb;

import java.util.List;

public class CharacterProfileDatabase implements RepositoryDatasource<CharacterProfile, Integer> {

    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_NAME = "NAME";
    private static final String COLUMN_IDENTIFIER = "IDENTIFIER";
    private static final String COLUMN_DESCRIPTION = "DESCRIPTION";
    private static final String COLUMN_LINE_PREFIX = "LINE_PREFIX";
    private static final String COLUMN_COLOR = "COLOR";
    private static final String COLUMN_WAIT_MESSAGE = "WAIT_MESSAGE";
    private static final String COLUMN_INITIAL_FRIENDSHIP_PERCENTAGE = "INITIAL_FRIENDSHIP_PERCENTAGE";

    @Override
    public List<CharacterProfile> retrieveAll() {
        // Selects the whole table with no filter, and each row is mapped by
        // getCharacterFromResultRow.
        return Query.selectAllFrom("CHARACTER_PROFILE")
                .getList(this::getCharacterFromResultRow);
    }

    /**
     * The constructor call takes name before identifier and the colour before the wait message.
     * Any added column has to be slotted into the same position as the matching CharacterProfile
     * constructor parameter.
     */
    private CharacterProfile getCharacterFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        String name = row.getString(COLUMN_NAME);
        String identifier = row.getString(COLUMN_IDENTIFIER);
        String description = row.getString(COLUMN_DESCRIPTION);
        String linePrefix = row.getString(COLUMN_LINE_PREFIX);
        // The colour column is decoded by the row's ARGB helper rather than read as a plain string
        // or number.
        Argb color = row.getArgbColor(COLUMN_COLOR);
        String waitMessage = row.getString(COLUMN_WAIT_MESSAGE);
        // Read as a double, so fractional percentages stored in the column are kept.
        double initialFriendshipPercentage = row.getDouble(COLUMN_INITIAL_FRIENDSHIP_PERCENTAGE);
        return new CharacterProfile(id, name, identifier, description, linePrefix, color, waitMessage, initialFriendshipPercentage);
    }
}
