/*
 * Reads every row of the MEDICINE_CATEGORY table and turns each one into a MedicineCategory. It
 * serves as the datasource behind MedicineCategoryRepository, and the ID column gives the Integer
 * key type.
 */
package com.sydalix.core.medicine.category;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class MedicineCategoryDatabase implements RepositoryDatasource<MedicineCategory, Integer> {

    private static final String MEDICINE_CATEGORY_TABLE_NAME = "MEDICINE_CATEGORY";
    private static final String ID_COLUMN = "ID";
    private static final String NAME_COLUMN = "NAME";
    private static final String IDENTIFIER_COLUMN = "IDENTIFIER";
    private static final String DESCRIPTION_COLUMN = "DESCRIPTION";

    @Override
    public List<MedicineCategory> retrieveAll() {
        // No filter is applied, so every stored category is loaded.
        return Query.selectAllFrom(MEDICINE_CATEGORY_TABLE_NAME)
                .getList(this::getMedicineCategoryFromResultRow);
    }

    /**
     * Maps one row by column name. Note that the constructor takes identifier before name, which
     * differs from the order in which the columns are read.
     */
    private MedicineCategory getMedicineCategoryFromResultRow(ResultRow row) {
        final int id = row.getInt(ID_COLUMN);
        final String name = row.getString(NAME_COLUMN);
        final String identifier = row.getString(IDENTIFIER_COLUMN);
        final String description = row.getString(DESCRIPTION_COLUMN);
        return new MedicineCategory(id, identifier, name, description);
    }

}
