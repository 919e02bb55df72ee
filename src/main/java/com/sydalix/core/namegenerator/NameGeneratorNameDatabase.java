/*
 * Reads all rows of the NAME_GENERATOR_NAME table as names. It is the datasource behind
 * NameGeneratorNameRepository.
 */
package com.sydalix.core.namegenerator;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class NameGeneratorNameDatabase implements RepositoryDatasource<NameGeneratorName, String> {

    private static final String NAME_GENERATOR_NAME_TABLE_NAME = "NAME_GENERATOR_NAME";
    private static final String TEXT_COLUMN = "TEXT";

    @Override
    public List<NameGeneratorName> retrieveAll() {
        return Query.selectAllFrom(NAME_GENERATOR_NAME_TABLE_NAME)
                .getList(this::getFromResultRow);
    }

    /**
     * Each row's TEXT value becomes one NameGeneratorName; no other column is read.
     */
    private NameGeneratorName getFromResultRow(ResultRow row) {
        final String name = row.getString(TEXT_COLUMN);
        return new NameGeneratorName(name);
    }

}
