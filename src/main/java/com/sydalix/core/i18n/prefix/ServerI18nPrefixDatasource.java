/*
 * Reads and prunes the I18N_RESOURCE_PREFIX table, which pairs resource key patterns with
 * prefixes. getPrefixEdits maps each row to an I18nPrefixEntity. removePrefixesNotInList walks the
 * stored patterns and deletes each row whose pattern is not in the given set, then returns the
 * count.
 */
package com.sydalix.core.i18n.prefix;

import com.sydalix.base.database.Database;
import com.sydalix.base.database.DatabaseException;
import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.prefix.I18nPrefixEditRepository;
import com.sydalix.common.i18n.prefix.I18nPrefixEntity;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Set;

public class ServerI18nPrefixDatasource implements I18nPrefixEditRepository {

    @Service
    private Database database;

    private static final String COLUMN_RESOURCE_KEY_PATTERN = "RESOURCE_KEY_PATTERN";
    private static final String COLUMN_PREFIX = "PREFIX";

    @Override
    public List<I18nPrefixEntity> getPrefixEdits() {
        return Query.selectAllFrom("I18N_RESOURCE_PREFIX").getList(this::getFromResultRow);
    }

    private I18nPrefixEntity getFromResultRow(ResultRow row) {
        String pattern = row.getString(COLUMN_RESOURCE_KEY_PATTERN);
        String value = row.getString(COLUMN_PREFIX);

        return new I18nPrefixEntity(pattern, value);
    }

    @Override
    public int removePrefixesNotInList(Set<String> prefixKeyPatterns) {
        int deleted = 0;
        String query = "SELECT " + COLUMN_RESOURCE_KEY_PATTERN + " FROM I18N_RESOURCE_PREFIX";
        // Try-with-resources closes the statement and result set; the connection itself stays
        // open.
        try (
            PreparedStatement s = this.database.getSQLConnection().prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            ResultSet set = s.executeQuery()
        ) {
            while (set.next()) {
                String key = set.getString(1);
                // Patterns are matched as whole strings by Set.contains, not as patterns; for
                // example, with the set holding only "a.*", a stored "a.b" row is deleted.
                if (!prefixKeyPatterns.contains(key)) {
                    set.deleteRow();
                    deleted++;
                }
            }
        } catch (SQLException ex) {
            // SQL failures are rethrown as the unchecked DatabaseException.
            throw new DatabaseException(ex);
        }

        // Only deletions made by this call are counted; an empty set removes every row and returns
        // the table's row count.
        return deleted;
    }
}
