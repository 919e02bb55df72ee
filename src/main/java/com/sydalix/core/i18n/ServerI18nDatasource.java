/*
 * Reads and prunes the I18N_RESOURCE table of translation key and value edits. getResourceEdits
 * maps each row to an I18nEntity. removeResourcesNotInList walks the keys and deletes each row
 * whose key is not in the given set, then returns how many it deleted.
 */
package com.sydalix.core.i18n;

import com.sydalix.base.database.Database;
import com.sydalix.base.database.DatabaseException;
import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18nEditRepository;
import com.sydalix.common.i18n.I18nEntity;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Set;

public class ServerI18nDatasource implements I18nEditRepository {

    @Service
    public Database database;

    private static final String COLUMN_RESOURCE_KEY = "RESOURCE_KEY";
    private static final String COLUMN_RESOURCE_VALUE = "RESOURCE_VALUE";

    @Override
    public List<I18nEntity> getResourceEdits() {
        return Query.selectAllFrom("I18N_RESOURCE").getList(this::getFromResultRow);
    }

    private I18nEntity getFromResultRow(ResultRow row) {
        String key = row.getString(COLUMN_RESOURCE_KEY);
        String value = row.getString(COLUMN_RESOURCE_VALUE);

        return new I18nEntity(key, value);
    }

    @Override
    public int removeResourcesNotInList(Set<String> keys) {
        int deleted = 0;
        String query = "SELECT " + COLUMN_RESOURCE_KEY + " FROM I18N_RESOURCE";
        // Try-with-resources closes the statement and result set; the connection from
        // getSQLConnection is not closed here.
        try (
                PreparedStatement s = this.database.getSQLConnection().prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
                ResultSet set = s.executeQuery()
        ) {
            while (set.next()) {
                String key = set.getString(1);
                // Keys must match exactly; with an empty set every row is deleted, and with an
                // empty table the result is 0.
                if (!keys.contains(key)) {
                    set.deleteRow();
                    deleted++;
                }
            }
        } catch (SQLException ex) {
            // The checked SQLException is rethrown wrapped in DatabaseException.
            throw new DatabaseException(ex);
        }

        return deleted;
    }
}
