/*
 * Datasource for the blood age setting repository. It reads every BLOOD_AGE_SETTING row and builds
 * a BloodAgeSetting from the AGE_MONTHS column plus one int column for each of the nine blood
 * values.
 */
package com.sydalix.core.blood.age;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

/**
 * Fetches blood age settings data from database.
 */
public class BloodAgeSettingDatabase implements RepositoryDatasource<BloodAgeSetting, Integer> {
    @Override
    public List<BloodAgeSetting> retrieveAll() {
        return Query.selectAllFrom("BLOOD_AGE_SETTING")
                .getList(this::getFromResultRow);
    }

    /**
     * Column names are inline literals here. The ten values must reach the constructor in its
     * parameter order: age first, then red blood cell through nitrogen.
     */
    private BloodAgeSetting getFromResultRow(ResultRow row) {
        // AGE_MONTHS becomes the entity's key, so it identifies each row's setting.
        int ageMonths = row.getInt("AGE_MONTHS");
        int redBloodCellValue = row.getInt("RED_BLOOD_CELL_VALUE");
        int whiteBloodCellValue = row.getInt("WHITE_BLOOD_CELL_VALUE");
        int plateletsValue = row.getInt("PLATELETS_VALUE");
        int electrolytesValue = row.getInt("ELECTROLYTES_VALUE");
        int enzymesValue = row.getInt("ENZYMES_VALUE");
        int proteinValue = row.getInt("PROTEIN_VALUE");
        int oxygenValue = row.getInt("OXYGEN_VALUE");
        int carbonDioxideValue = row.getInt("CARBON_DIOXIDE_VALUE");
        int nitrogenValue = row.getInt("NITROGEN_VALUE");
        return new BloodAgeSetting(ageMonths, redBloodCellValue, whiteBloodCellValue, plateletsValue,
                electrolytesValue, enzymesValue, proteinValue, oxygenValue, carbonDioxideValue, nitrogenValue);
    }
}
