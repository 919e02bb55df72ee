/*
 * Maps HorseRegistration records to and from the HORSE_REGISTRATION table for the repository
 * layer. Create writes every column, with the caller supplying the horse id. Update changes only
 * the show name, found by horse id. Loading reads all rows and builds each record through one row
 * mapper, in constructor order.
 */
package com.sydalix.core.horse.registration;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class HorseRegistrationDatabase implements RepositoryDatasource<HorseRegistration, Integer> {

    private static final String COLUMN_HORSE_ID = "HORSE_ID";
    private static final String COLUMN_ORGANIZATION_ID = "ORGANIZATION_ID";
    private static final String COLUMN_REGISTRATION_NUMBER = "REGISTRATION_NUMBER";
    private static final String COLUMN_REGISTRATION_DATE = "REGISTRATION_DATE";
    private static final String COLUMN_SHOW_NAME = "SHOW_NAME";
    private static final String COLUMN_SHOW_NAME_NUMBER = "SHOW_NAME_NUMBER";
    private static final String COLUMN_REGISTERED_BY_PLAYER_ID = "REGISTERED_BY_PLAYER_ID";


    @Override
    public void create(HorseRegistration horseRegistration) {
        // No generated key is read back, because the horse id itself is the key and is written as
        // a column.
        Query.insertInto("HORSE_REGISTRATION")
            .columns(QueryColumn.column(COLUMN_HORSE_ID, horseRegistration.getHorseId()),
                QueryColumn.column(COLUMN_ORGANIZATION_ID, horseRegistration.getOrganizationId()),
                QueryColumn.column(COLUMN_REGISTRATION_NUMBER, horseRegistration.getRegistrationNumber()),
                QueryColumn.column(COLUMN_REGISTRATION_DATE, horseRegistration.getRegistrationDate()),
                QueryColumn.column(COLUMN_SHOW_NAME, horseRegistration.getShowName()),
                QueryColumn.column(COLUMN_SHOW_NAME_NUMBER, horseRegistration.getShowNameNumber()),
                QueryColumn.column(COLUMN_REGISTERED_BY_PLAYER_ID, horseRegistration.getRegisteredByPlayerId()))
            .execute();
    }


    @Override
    public List<HorseRegistration> retrieveAll() {
        // Every registration row is loaded without filtering. Repository searches such as the
        // show-name count and the organization and number lookup then run in memory.
        return Query.selectAllFrom("HORSE_REGISTRATION")
            .getList(this::getFromResultRow);
    }


    @Override
    public void update(HorseRegistration horseRegistration) {
        // Only SHOW_NAME is set. The organization, number, date, show-name number and registering
        // player keep the values they had when the row was inserted.
        Query.update("HORSE_REGISTRATION")
            .set(QueryColumn.column(COLUMN_SHOW_NAME, horseRegistration.getShowName()))
            .where(QueryColumn.column(COLUMN_HORSE_ID, horseRegistration.getHorseId()))
            .execute();
    }


    /**
     * Each column is read as the same type the record stores. The registration number comes back
     * as an int, even though the session and DTOs pass it around as a String.
     */
    private HorseRegistration getFromResultRow(ResultRow row) {
        int horseId = row.getInt(COLUMN_HORSE_ID);
        int organizationId = row.getInt(COLUMN_ORGANIZATION_ID);
        int registrationNumber = row.getInt(COLUMN_REGISTRATION_NUMBER);
        long registrationDate = row.getLong(COLUMN_REGISTRATION_DATE);
        String showName = row.getString(COLUMN_SHOW_NAME);
        int showNameNumber = row.getInt(COLUMN_SHOW_NAME_NUMBER);
        int registeredByPlayerId = row.getInt(COLUMN_REGISTERED_BY_PLAYER_ID);

        return new HorseRegistration(horseId, organizationId, registrationNumber, registrationDate, showName,
            showNameNumber, registeredByPlayerId);
    }
}
