/*
 * Reads every row of the UNSCRAMBLE_WORD table and maps each row to an UnscrambleWord, acting as
 * the datasource behind the word repository.
 */
package com.sydalix.core.unscramble;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class UnscrambleWordDatabase implements RepositoryDatasource<UnscrambleWord, Integer> {

    @Override
    public List<UnscrambleWord> retrieveAll() {
        return Query.selectAllFrom("UNSCRAMBLE_WORD")
            .getList(this::getFromResultRow);
    }

    /**
     * The column names ID, WORD and ENABLED must match the table. The enabled flag is the value
     * the repository filters on.
     */
    private UnscrambleWord getFromResultRow(ResultRow row) {
        int id = row.getInt("ID");
        String word = row.getString("WORD");
        boolean enabled = row.getBoolean("ENABLED");
        return new UnscrambleWord(id, word, enabled);
    }

}
