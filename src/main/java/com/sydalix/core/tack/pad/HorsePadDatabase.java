/*
 * Turns rows of the HORSE_PAD table into HorsePad objects. Numeric stats and the MODEL value come
 * from the row. Name, identifier, description, mod item name and tags come from the ECItemDetails
 * argument, the tags through the inherited getTags. The table name and the per-row conversion fill
 * the two hooks declared by TackDatabase.
 */
package com.sydalix.core.tack.pad;

import com.sydalix.base.database.ResultRow;
import com.sydalix.common.tack.HorsePadModel;
import com.sydalix.core.item.ECItemDetails;
import com.sydalix.core.item.ItemTag;
import com.sydalix.core.tack.TackDatabase;

import java.util.List;

public class HorsePadDatabase extends TackDatabase<HorsePad> {

    @Override
    public String getTableName() {
        return "HORSE_PAD";
    }

    @Override
    public HorsePad getFromResultRow(ResultRow resultRow, ECItemDetails itemDetails) {
        int id = resultRow.getInt("ID");
        // MODEL is turned into a HorsePadModel by getEnum rather than read as plain text.
        HorsePadModel model = resultRow.getEnum("MODEL", HorsePadModel.class);
        double speedOffsetPercentage = resultRow.getDouble("SPEED_OFFSET_PERCENTAGE");
        double maximumStaminaOffsetPercentage = resultRow.getDouble("MAXIMUM_STAMINA_OFFSET_PERCENTAGE");
        long staminaOffsetPerTickOffset = resultRow.getLong("STAMINA_OFFSET_PER_TICK_OFFSET");
        int wearDurationHours = resultRow.getInt("WEAR_DURATION_HOURS");
        int minimumUntrainedFitQuality = resultRow.getInt("MINIMUM_UNTRAINED_FIT_QUALITY");
        int maximumUntrainedFitQuality = resultRow.getInt("MAXIMUM_UNTRAINED_FIT_QUALITY");

        List<ItemTag> tags = getTags(itemDetails);

        // Arguments are matched by position. The max-stamina column feeds staminaPercentageOffset
        // and the per-tick column feeds staminaOffsetPerTick. Reordering here or in the
        // constructor can swap the two doubles or the two fit-quality ints without a compile
        // error.
        return new HorsePad(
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
