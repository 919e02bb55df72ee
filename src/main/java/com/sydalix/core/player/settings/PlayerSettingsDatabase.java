/*
 * Maps player settings to rows of the PLAYER_SETTINGS table and serves as the settings
 * repository's datasource. Create inserts all three columns, retrieveAll reads every row and turns
 * each into an entity, and update rewrites the two flags of the row matching the player ID.
 */
package com.sydalix.core.player.settings;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class PlayerSettingsDatabase implements RepositoryDatasource<PlayerSettings, Integer> {

    private static final String COLUMN_PLAYER_ID = "PLAYER_ID";
    private static final String COLUMN_HIDE_CHAT_DURING_QUESTS = "HIDE_CHAT_DURING_QUESTS";
    private static final String COLUMN_SHOW_PLOT_MINIMAP = "SHOW_PLOT_MINIMAP";

    @Override
    public void create(PlayerSettings playerSettings) {
        Query.insertInto("PLAYER_SETTINGS")
                .columns(
                        QueryColumn.column(COLUMN_PLAYER_ID, playerSettings.getPlayerId()),
                        QueryColumn.column(COLUMN_HIDE_CHAT_DURING_QUESTS, playerSettings.isHideChatDuringQuests()),
                        QueryColumn.column(COLUMN_SHOW_PLOT_MINIMAP, playerSettings.isShowPlotMinimap())
                )
                .execute();
    }

    @Override
    public List<PlayerSettings> retrieveAll() {
        // Loads every row with no filter, converting each one through getFromResultRow.
        return Query.selectAllFrom("PLAYER_SETTINGS")
                .getList(this::getFromResultRow);

    }

    /**
     * Builds an entity from one row; the column names must match those that create and update
     * write.
     */
    private PlayerSettings getFromResultRow(ResultRow resultRow) {
        int playerId = resultRow.getInt(COLUMN_PLAYER_ID);
        boolean hideChatDuringQuests = resultRow.getBoolean(COLUMN_HIDE_CHAT_DURING_QUESTS);
        boolean showPlotMinimap = resultRow.getBoolean(COLUMN_SHOW_PLOT_MINIMAP);
        return new PlayerSettings(playerId, hideChatDuringQuests, showPlotMinimap);
    }

    @Override
    public void update(PlayerSettings playerSettings) {
        // Writes both flags but uses the player ID only to select the row, so an update never
        // changes an entity's ID.
        Query.update("PLAYER_SETTINGS")
                .set(QueryColumn.column(COLUMN_HIDE_CHAT_DURING_QUESTS,
                        playerSettings.isHideChatDuringQuests()))
                .set(QueryColumn.column(COLUMN_SHOW_PLOT_MINIMAP,
                        playerSettings.isShowPlotMinimap()))
                .where(QueryColumn.column(COLUMN_PLAYER_ID, playerSettings.getPlayerId()))
                .execute();
    }
}
