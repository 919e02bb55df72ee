/*
 * Datasource for HorseShoeRepository that reads every HORSE_SHOE row into a HorseShoe. Each row's
 * scalar columns map one to one onto shoe fields, except the three traction columns, which are
 * combined into one TractionPercentage.
 */
package com.sydalix.core.shoe;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class HorseShoeDatabase implements RepositoryDatasource<HorseShoe, Integer> {

    /**
     * Column names in HORSE_SHOE; rows are read by name, so these must match the schema exactly.
     */
    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_NAME = "NAME";
    private static final String COLUMN_IDENTIFIER = "IDENTIFIER";
    private static final String COLUMN_DESCRIPTION = "DESCRIPTION";
    private static final String COLUMN_SPEED_OFFSET_PERCENTAGE = "SPEED_OFFSET_PERCENTAGE";
    private static final String COLUMN_MAXIMUM_STAMINA_OFFSET_PERCENTAGE = "MAXIMUM_STAMINA_OFFSET_PERCENTAGE";
    private static final String COLUMN_STAMINA_OFFSET_PER_TICK_OFFSET = "STAMINA_OFFSET_PER_TICK_OFFSET";
    private static final String COLUMN_DURATION_DAYS = "DURATION_DAYS";
    private static final String COLUMN_HOOF_WEAR_REDUCTION_PERCENTAGE = "HOOF_WEAR_REDUCTION_PERCENTAGE";
    private static final String COLUMN_FALL_OFF_PERCENTAGE = "FALL_OFF_PERCENTAGE";
    private static final String COLUMN_MODEL = "MODEL";
    private static final String COLUMN_HARD_TRACTION_PERCENTAGE = "HARD_TRACTION_PERCENTAGE";
    private static final String COLUMN_SOFT_TRACTION_PERCENTAGE = "SOFT_TRACTION_PERCENTAGE";
    private static final String COLUMN_LOOSE_TRACTION_PERCENTAGE = "LOOSE_TRACTION_PERCENTAGE";

    @Override
    public List<HorseShoe> retrieveAll() {
        // No filter or sort is applied here.
        return Query.selectAllFrom("HORSE_SHOE").getList(this::getFromResultRow);
    }

    private HorseShoe getFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        String name = row.getString(COLUMN_NAME);
        String identifier = row.getString(COLUMN_IDENTIFIER);
        String description = row.getString(COLUMN_DESCRIPTION);
        double speedOffsetPercentage = row.getDouble(COLUMN_SPEED_OFFSET_PERCENTAGE);
        double maximumStaminaOffsetPercentage = row.getDouble(COLUMN_MAXIMUM_STAMINA_OFFSET_PERCENTAGE);
        // Read as long to match the long field in HorseShoe.
        long staminaOffsetPerTickOffset = row.getLong(COLUMN_STAMINA_OFFSET_PER_TICK_OFFSET);
        int durationDays = row.getInt(COLUMN_DURATION_DAYS);
        double hoofWearReductionPercentage = row.getDouble(COLUMN_HOOF_WEAR_REDUCTION_PERCENTAGE);
        double fallOffPercentage = row.getDouble(COLUMN_FALL_OFF_PERCENTAGE);
        String model = row.getString(COLUMN_MODEL);
        double hardTractionPercentage = row.getDouble(COLUMN_HARD_TRACTION_PERCENTAGE);
        double softTractionPercentage = row.getDouble(COLUMN_SOFT_TRACTION_PERCENTAGE);
        double looseTractionPercentage = row.getDouble(COLUMN_LOOSE_TRACTION_PERCENTAGE);
        // Combines the hard, soft and loose columns in that order; since all three are doubles,
        // swapping them would still compile.
        TractionPercentage tractionPercentage = new TractionPercentage(hardTractionPercentage, softTractionPercentage, looseTractionPercentage);
        // Argument order must match the HorseShoe constructor exactly. Neighbouring parameters
        // share types, such as the doubles around durationDays, so a call in the wrong order would
        // still compile and silently swap values.
        return new HorseShoe(id, name, identifier, description, speedOffsetPercentage, maximumStaminaOffsetPercentage,
                staminaOffsetPerTickOffset, durationDays, hoofWearReductionPercentage, fallOffPercentage, model,
                tractionPercentage);
    }

}
