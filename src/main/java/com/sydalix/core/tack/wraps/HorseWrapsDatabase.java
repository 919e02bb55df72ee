/*
 * Turns rows of the HORSE_WRAPS table into HorseWraps objects. getFromResultRow reads the id,
 * model and numeric stat columns from the row it is given. Name, identifier, description, mod item
 * name and tags come from the accompanying ECItemDetails instead. Both sources are joined into a
 * single constructor call.
 */
package com.sydalix.core.tack.wraps;

import com.sydalix.base.database.ResultRow;
import com.sydalix.common.tack.HorseWrapsModel;
import com.sydalix.core.item.ECItemDetails;
import com.sydalix.core.item.ItemTag;
import com.sydalix.core.tack.TackDatabase;

import java.util.List;

public class HorseWrapsDatabase extends TackDatabase<HorseWraps> {

    public HorseWrapsDatabase() {
        super();
    }
    @Override
    public String getTableName() {
        // The columns read in getFromResultRow must exist in the table named here.
        return "HORSE_WRAPS";
    }

    @Override
    public HorseWraps getFromResultRow(ResultRow row, ECItemDetails details) {
        int id = row.getInt("ID");
        // The MODEL column is read as a HorseWrapsModel enum constant, and that becomes the wraps
        // model.
        HorseWrapsModel model = row.getEnum("MODEL", HorseWrapsModel.class);

        double speedOffsetPercentage = row.getDouble("SPEED_OFFSET_PERCENTAGE");
        double maximumStaminaOffsetPercentage = row.getDouble("MAXIMUM_STAMINA_OFFSET_PERCENTAGE");
        // This is the only long column. The other stats are doubles or ints, matching the types of
        // the Tack constructor parameters.
        long staminaOffsetPerTickOffset = row.getLong("STAMINA_OFFSET_PER_TICK_OFFSET");
        int wearDurationHours = row.getInt("WEAR_DURATION_HOURS");
        int minimumUntrainedFitQuality = row.getInt("MINIMUM_UNTRAINED_FIT_QUALITY");
        int maximumUntrainedFitQuality = row.getInt("MAXIMUM_UNTRAINED_FIT_QUALITY");

        // Tags come from the item details through the inherited getTags, not from this row.
        List<ItemTag> tags = getTags(details);

        // The argument order must match the HorseWraps constructor. Swapping the two double
        // offsets, or the minimum and maximum fit qualities, would still compile but would store
        // wrong values.
        return new HorseWraps(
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
