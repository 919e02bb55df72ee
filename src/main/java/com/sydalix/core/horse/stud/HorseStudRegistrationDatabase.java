/*
 * Maps HorseStudRegistration objects to rows of the HORSE_STUD_REGISTRATION table through the
 * query builder and serves as the repository's datasource. Rows are inserted with a
 * database-generated key, which is written back into the object. Rows are read back in full, and
 * are updated and deleted by that key.
 */
package com.sydalix.core.horse.stud;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.Date;
import java.util.List;
import java.util.function.IntConsumer;

public class HorseStudRegistrationDatabase implements RepositoryDatasource<HorseStudRegistration, Integer> {

    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_HORSE_ID = "HORSE_ID";
    private static final String COLUMN_STUD_REGISTRY_ID = "STUD_REGISTRY_ID";
    private static final String COLUMN_REGISTRATION_DATE = "REGISTRATION_DATE";
    private static final String COLUMN_EXPIRY_DATE = "EXPIRY_DATE";
    private static final String COLUMN_LAST_RENEWAL_DATE = "LAST_RENEWAL_DATE";


    @Override
    public void create(HorseStudRegistration horseStudRegistration) {
        // ID is left out of the insert; the key the database generates is passed to setId so that
        // the object carries its row id.
        Query.insertInto("HORSE_STUD_REGISTRATION")
                .columns(
                        QueryColumn.column(COLUMN_HORSE_ID, horseStudRegistration.getHorseId()),
                        QueryColumn.column(COLUMN_STUD_REGISTRY_ID, horseStudRegistration.getRegistryId()),
                        QueryColumn.column(COLUMN_REGISTRATION_DATE, horseStudRegistration.getRegistrationDate()),
                        QueryColumn.column(COLUMN_EXPIRY_DATE, horseStudRegistration.getExpiryDate()),
                        QueryColumn.column(COLUMN_LAST_RENEWAL_DATE, horseStudRegistration.getLastRenewalDate())
                )
                .executeGetGeneratedKey((IntConsumer) horseStudRegistration::setId);
    }

    @Override
    public List<HorseStudRegistration> retrieveAll() {
        // Loads every row with no filter, and getFromResultRow turns each row into an object.
        return Query.selectAllFrom("HORSE_STUD_REGISTRATION")
                .getList(this::getFromResultRow);
    }

    /**
     * The column names must match the constants used in create and update, and the arguments
     * follow the HorseStudRegistration constructor order with id first.
     */
    private HorseStudRegistration getFromResultRow(ResultRow row) {
        final int id = row.getInt(COLUMN_ID);
        final int horseId = row.getInt(COLUMN_HORSE_ID);
        final int registryId = row.getInt(COLUMN_STUD_REGISTRY_ID);
        final Date registrationDate = row.getDate(COLUMN_REGISTRATION_DATE);
        final Date expiryDate = row.getDate(COLUMN_EXPIRY_DATE);
        final Date renewalDate = row.getDate(COLUMN_LAST_RENEWAL_DATE);

        return new HorseStudRegistration(id, horseId, registryId, registrationDate, expiryDate, renewalDate);
    }

    @Override
    public void update(HorseStudRegistration horseStudRegistration) {
        // Only the expiry and last renewal dates are written; the horse, the registry and the
        // registration date stay as first inserted.
        Query.update("HORSE_STUD_REGISTRATION")
                .set(
                        QueryColumn.column(COLUMN_EXPIRY_DATE, horseStudRegistration.getExpiryDate()),
                        QueryColumn.column(COLUMN_LAST_RENEWAL_DATE, horseStudRegistration.getLastRenewalDate())
                )
                .where(QueryColumn.column(COLUMN_ID, horseStudRegistration.getId()))
                .execute();
    }

    @Override
    public void deleteByKey(Integer id) {
        // Deletes by the row's primary key ID, not by horse id.
        Query.deleteFrom("HORSE_STUD_REGISTRATION")
                .where(QueryColumn.column(COLUMN_ID, id))
                .execute();
    }
}
