/*
 * Reads registration organizations from HORSE_REGISTRATION_ORGANIZATION, filtered to published
 * rows, and builds each one with its NPC ids from HORSE_REGISTRATION_ORGANIZATION_NPC. The
 * repository uses this class as its datasource. Writes go the other way only for the next
 * registration number counter.
 */
package com.sydalix.core.registrationorganization;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class HorseRegistrationOrganizationDatabase implements RepositoryDatasource<HorseRegistrationOrganization, Integer> {

    /**
     * ORGANIZATION_ID and NPC_ID are read from the NPC link table; the other names are columns of
     * the organization table.
     */
    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_NAME = "NAME";
    private static final String COLUMN_DESCRIPTION = "DESCRIPTION";
    private static final String COLUMN_CONDITION_SCRIPT = "CONDITION_SCRIPT";
    private static final String COLUMN_PRICE = "PRICE";
    private static final String COLUMN_REGISTRATION_NUMBER_PREFIX = "REGISTRATION_NUMBER_PREFIX";
    private static final String COLUMN_NEXT_REGISTRATION_NUMBER = "NEXT_REGISTRATION_NUMBER";
    /**
     * PUBLISHED is used only as a filter and is not copied into the built object.
     */
    private static final String COLUMN_PUBLISHED = "PUBLISHED";
    private static final String COLUMN_ORGANIZATION_ID = "ORGANIZATION_ID";
    private static final String COLUMN_NPC_ID = "NPC_ID";

    /**
     * Rows whose PUBLISHED value is false are left out, so unpublished organizations never reach
     * the repository.
     */
    @Override
    public List<HorseRegistrationOrganization> retrieveAll() {
        return Query.selectAllFrom("HORSE_REGISTRATION_ORGANIZATION")
                .where(QueryColumn.column(COLUMN_PUBLISHED, true))
                .getList(this::getFromResultRow);
    }

    private HorseRegistrationOrganization getFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        String name = row.getString(COLUMN_NAME);
        String description = row.getString(COLUMN_DESCRIPTION);
        // This runs one extra query per organization row, so loading N organizations costs N + 1
        // queries.
        List<Integer> npcIds = getNpcsIdsForOrganization(id);
        String conditionScript = row.getString(COLUMN_CONDITION_SCRIPT);
        double price = row.getDouble(COLUMN_PRICE);
        String idNumberPrefix = row.getString(COLUMN_REGISTRATION_NUMBER_PREFIX);
        // This counter is the only field that update writes back.
        int nextIdNumber = row.getInt(COLUMN_NEXT_REGISTRATION_NUMBER);
        return new HorseRegistrationOrganization(id, name, description, npcIds, conditionScript, price, idNumberPrefix, nextIdNumber);
    }

    private List<Integer> getNpcsIdsForOrganization(int organizationId) {
        return Query.selectAllFrom("HORSE_REGISTRATION_ORGANIZATION_NPC")
                .where(QueryColumn.column(COLUMN_ORGANIZATION_ID, organizationId))
                .getList(result -> result.getInt(COLUMN_NPC_ID));
    }

    /**
     * Only NEXT_REGISTRATION_NUMBER is set, matched by ID. Changes to the name, price or any other
     * field are not saved by this method.
     */
    @Override
    public void update(HorseRegistrationOrganization horseRegistrationOrganization) {
        Query.update("HORSE_REGISTRATION_ORGANIZATION")
                .set(QueryColumn.column(COLUMN_NEXT_REGISTRATION_NUMBER, horseRegistrationOrganization.getNextRegistrationNumber()))
                .where(QueryColumn.column(COLUMN_ID, horseRegistrationOrganization.getId()))
                .execute();
    }
}
