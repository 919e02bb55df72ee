/*
 * Loads NPCs for the repository from three tables: the main NPC table, filtered to published rows,
 * plus per-NPC function and background-talk tables matched on NPC_ID. Each NPC row triggers two
 * further queries, so loading n NPCs runs 1 + 2n queries. Column names are kept in constants
 * shared across the three queries.
 */
package com.sydalix.core.npc;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.common.NPCBodyType;
import com.sydalix.common.coordinate.DirectionalCoordinate;

import java.util.List;

public class NPCDatabase implements RepositoryDatasource<NPC, Integer> {

    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_NAME = "NAME";
    private static final String COLUMN_LOCATION = "LOCATION";
    private static final String COLUMN_HIDDEN = "HIDDEN";
    private static final String COLUMN_BODY_TYPE = "BODY_TYPE";
    private static final String COLUMN_SKIN_TEXTURE = "SKIN_TEXTURE";
    private static final String COLUMN_CHARACTER_PROFILE_ID = "CHARACTER_PROFILE_ID";
    private static final String COLUMN_FREEZE = "FREEZE";
    private static final String COLUMN_ENABLED = "ENABLED";
    private static final String COLUMN_PUBLISHED = "PUBLISHED";
    private static final String COLUMN_NPC_FUNCTION_IDENTIFIER = "NPC_FUNCTION_IDENTIFIER";
    private static final String COLUMN_NPC_ID = "NPC_ID";
    private static final String COLUMN_MESSAGE = "MESSAGE";

    /**
     * Only rows with PUBLISHED true come back, so unpublished NPCs never reach the repository;
     * published but disabled ones do, and findAllEnabled filters them out later.
     */
    @Override
    public List<NPC> retrieveAll() {
        return Query.selectAllFrom("NPC")
                .where(QueryColumn.column(COLUMN_PUBLISHED, true))
                .getList(this::getFromResultRow);
    }

    /**
     * Maps one NPC row, reading the id first because both child lookups need it to select their
     * rows.
     */
    private NPC getFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        String name = row.getString(COLUMN_NAME);
        DirectionalCoordinate directionalCoordinate = row.getDirectionalCoordinate(COLUMN_LOCATION);
        boolean hidden = row.getBoolean(COLUMN_HIDDEN);
        NPCBodyType npcBodyType = row.getEnum(COLUMN_BODY_TYPE, NPCBodyType.class);
        String skinTexture = row.getString(COLUMN_SKIN_TEXTURE);
        // Read as nullable so an empty profile column becomes null, which NPC treats as having no
        // character profile.
        Integer characterProfileId = row.getNullableInt(COLUMN_CHARACTER_PROFILE_ID);
        boolean freeze = row.getBoolean(COLUMN_FREEZE);
        boolean enabled = row.getBoolean(COLUMN_ENABLED);
        List<NPCFunction> npcFunctions = getNpcFunctionsForNpc(id);
        List<String> backgroundTalks = getBackgroundTalksForNpc(id);

        return new NPC(id,
                name,
                directionalCoordinate,
                hidden,
                npcBodyType,
                skinTexture,
                characterProfileId,
                freeze,
                enabled,
                npcFunctions,
                backgroundTalks);
    }

    /**
     * Turns each NPC_FUNCTION_NPC row for this NPC into one NPCFunction, so duplicate rows give
     * duplicate entries in the list.
     */
    private List<NPCFunction> getNpcFunctionsForNpc(int npcId) {
        return Query.selectAllFrom("NPC_FUNCTION_NPC")
                .where(QueryColumn.column(COLUMN_NPC_ID, npcId))
                .getList(this::getNpcFunctionFromResultRow);
    }

    /**
     * Reads the identifier column as an NPCFunction constant through the row's enum reader.
     */
    private NPCFunction getNpcFunctionFromResultRow(ResultRow row) {
        return row.getEnum(COLUMN_NPC_FUNCTION_IDENTIFIER, NPCFunction.class);
    }

    /**
     * Collects the MESSAGE text of each background-talk row for this NPC, in the order the query
     * returns them.
     */
    private List<String> getBackgroundTalksForNpc(int npcId) {
        return Query.selectAllFrom("NPC_BACKGROUND_TALK")
                .where(QueryColumn.column(COLUMN_NPC_ID, npcId))
                .getList(s -> s.getString(COLUMN_MESSAGE));
    }
}
