/*
 * Reads every row of the BULLETIN table and maps each one to a Bulletin; only retrieval is
 * implemented here.
 */
package com.sydalix.core.bulletin;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class BulletinDatabase implements RepositoryDatasource<Bulletin, Integer> {
    @Override
    public List<Bulletin> retrieveAll() {
        return Query.selectAllFrom("BULLETIN")
                .getList(this::getFromResultRow);
    }

    private Bulletin getFromResultRow(ResultRow row) {
        int id = row.getInt("ID");
        String title = row.getString("TITLE");
        String text = row.getString("TEXT");
        // PUBLISH_TIME may be null and stays a null Long; the repository's filters treat such
        // bulletins as unpublished.
        Long publishTime = row.getNullableLong("PUBLISH_TIME");

        return new Bulletin(id, title, text, publishTime);
    }
}
