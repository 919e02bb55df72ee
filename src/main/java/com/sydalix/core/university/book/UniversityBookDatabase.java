/*
 * Supplies the book repository with its data by reading the UNIVERSITY_BOOK table and turning each
 * row into a UniversityBook. retrieveAll runs the query and hands each row to getFromResultRow.
 */
package com.sydalix.core.university.book;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.common.coordinate.BlockCoordinate;

import java.util.List;

public class UniversityBookDatabase implements RepositoryDatasource<UniversityBook, Integer> {

    @Override
    public List<UniversityBook> retrieveAll() {
        // Only rows whose ENABLED column is true are loaded, so disabled books are absent from
        // what the repository receives.
        return Query.selectAllFrom("UNIVERSITY_BOOK")
                .where(QueryColumn.column("ENABLED", true))
                .getList(this::getFromResultRow);
    }

    private UniversityBook getFromResultRow(ResultRow resultRow) {
        int id = resultRow.getInt("ID");
        String name = resultRow.getString("NAME");
        String description = resultRow.getString("DESCRIPTION");
        String contents = resultRow.getString("CONTENTS");
        // SHELF_POSITION is read as a block coordinate, which the repository compares against when
        // looking up books by shelf.
        BlockCoordinate position = resultRow.getBlockCoordinate("SHELF_POSITION");
        return new UniversityBook(id, name, description, contents, position);
    }
}
