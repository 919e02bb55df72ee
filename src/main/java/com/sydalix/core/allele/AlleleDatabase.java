/*
 * Data source for the allele repository: reads every row of the ALLELE table and turns each one
 * into an AlleleConfig.
 */
package com.sydalix.core.allele;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class AlleleDatabase implements RepositoryDatasource<AlleleConfig, Integer> {
    @Override
    public List<AlleleConfig> retrieveAll() {
        return Query.selectAllFrom("ALLELE").getList(this::getFromResultRow);
    }

    private AlleleConfig getFromResultRow(ResultRow row) {
        int id = row.getInt("ID");
        // The IDENTIFIER column names which enum constant the row configures; AlleleRepository
        // later attaches the config to that constant.
        Allele allele = row.getEnum("IDENTIFIER", Allele.class);
        String name = row.getString("NAME");
        String description = row.getString("DESCRIPTION");
        int displayOrder = row.getInt("DISPLAY_ORDER");
        String dominantDisplay = row.getString("DOMINANT_DISPLAY");
        String recessiveDisplay = row.getString("RECESSIVE_DISPLAY");

        return new AlleleConfig(id, allele, name, description, displayOrder, dominantDisplay, recessiveDisplay);
    }
}
