/*
 * Turns rows of the bonnet table into HorseBonnet objects for the generic tack database. Stats and
 * the model come from the row, while the name, identifier, description and mod item name come from
 * the separate details record.
 */
package com.sydalix.core.tack.bonnet;

import com.sydalix.base.database.ResultRow;
import com.sydalix.common.tack.HorseBonnetModel;
import com.sydalix.core.item.ECItemDetails;
import com.sydalix.core.item.ItemTag;
import com.sydalix.core.tack.TackDatabase;

import java.util.List;

public class BonnetDatabase extends TackDatabase<HorseBonnet> {

    @Override
    public String getTableName() {
        return "HORSE_BONNET";
    }

    @Override
    public HorseBonnet getFromResultRow(ResultRow row, ECItemDetails details) {
        int id = row.getInt("ID");
        HorseBonnetModel model = row.getEnum("MODEL", HorseBonnetModel.class);
        double speedOffsetPercentage = row.getDouble("SPEED_OFFSET_PERCENTAGE");
        double maximumStaminaOffsetPercentage = row.getDouble("MAXIMUM_STAMINA_OFFSET_PERCENTAGE");
        // Read as a long, unlike the other numeric columns, because the constructor parameter it
        // feeds is a long.
        long staminaOffsetPerTickOffset = row.getLong("STAMINA_OFFSET_PER_TICK_OFFSET");
        int wearDurationHours = row.getInt("WEAR_DURATION_HOURS");
        int minimumUntrainedFitQuality = row.getInt("MINIMUM_UNTRAINED_FIT_QUALITY");
        int maximumUntrainedFitQuality = row.getInt("MAXIMUM_UNTRAINED_FIT_QUALITY");

        // Tags come from the details record through the base class, not from this table's row.
        List<ItemTag> tags = getTags(details);

        // Arguments are positional: the two doubles and the three trailing ints share types, so
        // swapping any of them, for example minimum and maximum fit quality, would still compile
        // but store the wrong values.
        return new HorseBonnet(
                id,
                details.name(),
                details.identifier(),
                details.description(),
                details.modItemName(),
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
