/*
 * Builds HorseGirth objects from rows of the HORSE_GIRTH table. Each row supplies the numeric tack
 * stats and the MODEL value. The ECItemDetails passed in alongside supplies the name, identifier,
 * description and mod item name, plus the tag list through the inherited getTags. Both sources are
 * merged in a single constructor call, and the table name and row conversion are hooks declared by
 * TackDatabase.
 */
package com.sydalix.core.tack.girth;

import com.sydalix.base.database.ResultRow;
import com.sydalix.common.tack.HorseGirthModel;
import com.sydalix.core.item.ECItemDetails;
import com.sydalix.core.item.ItemTag;
import com.sydalix.core.tack.TackDatabase;

import java.util.List;

public class GirthDatabase extends TackDatabase<HorseGirth> {

    @Override
    public String getTableName() {
        return "HORSE_GIRTH";
    }

    @Override
    public HorseGirth getFromResultRow(ResultRow resultRow, ECItemDetails itemDetails) {
        int id = resultRow.getInt("ID");
        // MODEL is read through getEnum into the HorseGirthModel type rather than kept as raw
        // text.
        HorseGirthModel model = resultRow.getEnum("MODEL", HorseGirthModel.class);
        double speedOffsetPercentage = resultRow.getDouble("SPEED_OFFSET_PERCENTAGE");
        double maximumStaminaOffsetPercentage = resultRow.getDouble("MAXIMUM_STAMINA_OFFSET_PERCENTAGE");
        long staminaOffsetPerTickOffset = resultRow.getLong("STAMINA_OFFSET_PER_TICK_OFFSET");
        int wearDurationHours = resultRow.getInt("WEAR_DURATION_HOURS");
        int minimumUntrainedFitQuality = resultRow.getInt("MINIMUM_UNTRAINED_FIT_QUALITY");
        int maximumUntrainedFitQuality = resultRow.getInt("MAXIMUM_UNTRAINED_FIT_QUALITY");

        List<ItemTag> tags = getTags(itemDetails);

        // Arguments are matched by position. The MAXIMUM_STAMINA_OFFSET_PERCENTAGE value fills the
        // staminaPercentageOffset parameter and STAMINA_OFFSET_PER_TICK_OFFSET fills
        // staminaOffsetPerTick. Reordering either list can silently swap same-typed values, such
        // as the two doubles or the two fit-quality ints.
        return new HorseGirth(
                id,
                itemDetails.name(),
                itemDetails.identifier(),
                itemDetails.description(),
                itemDetails.modItemName(),
                tags,
                speedOffsetPercentage,
                maximumStaminaOffsetPercentage,
                staminaOffsetPerTickOffset,
                wearDurationHours,
                minimumUntrainedFitQuality,
                maximumUntrainedFitQuality,
                model
        );
    }
    
}
