/*
 * Loads body options from HORSE_CREATE_BODY_OPTION, keeping only enabled rows and sorting them by
 * label, and turns each row into a HorseCreateBodyOption.
 */
package com.sydalix.core.horsecreate;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.common.height.HorseHeight;

import java.util.List;
import java.util.UUID;

public class HorseCreateBodyOptionDatabase implements RepositoryDatasource<HorseCreateBodyOption, UUID> {

    @Override
    public List<HorseCreateBodyOption> retrieveAll() {
        // Rows with ENABLED false are left out; the rest come back in ascending label order.
        return Query.selectAllFrom("HORSE_CREATE_BODY_OPTION")
                .where(QueryColumn.column("ENABLED", true))
                .orderBy("LABEL ASC")
                .getList(this::getFromResultRow);
    }

    private HorseCreateBodyOption getFromResultRow(ResultRow row) {
        UUID id = row.getUuid("ID");
        String label = row.getString("LABEL");
        double heightBlocks = row.getDouble("HEIGHT_BLOCKS");
        double weightKg = row.getDouble("WEIGHT_KG");

        // The HEIGHT_BLOCKS value is passed unchanged to HorseHeight.ofMeters.
        return new HorseCreateBodyOption(id, label, HorseHeight.ofMeters(heightBlocks), weightKg);
    }
}
