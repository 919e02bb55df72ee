/*
 * Halter item type whose shared tack values are stored by Tack, with the halter model as its only
 * added field. HalterDatabase creates instances through the protected constructor, which is
 * reachable from the same package.
 */
package com.sydalix.core.tack.halter;

import com.sydalix.common.tack.HorseHalterModel;
import com.sydalix.core.item.ItemTag;
import com.sydalix.core.tack.Tack;

import java.util.List;

public class HorseHalter extends Tack {

    /**
     * Assigned once in the constructor and exposed through getModel; it is the only field this
     * subclass keeps itself.
     */
    private final HorseHalterModel model;

    //Constructors

    protected HorseHalter(
            int id,
            String name,
            String identifier,
            String description,
            String modItemName,
            List<ItemTag> tags,
            double speedPercentageOffset,
            double staminaPercentageOffset,
            long staminaOffsetPerTick,
            int wearDurationHours,
            int minimumUntrainedFitQuality,
            int maximumUntrainedFitQuality,
            HorseHalterModel model
    ) {
        super(
                id,
                name,
                identifier,
                description,
                modItemName,
                tags,
                speedPercentageOffset,
                staminaPercentageOffset,
                staminaOffsetPerTick,
                wearDurationHours,
                minimumUntrainedFitQuality,
                maximumUntrainedFitQuality
        );
        this.model = model;
    }

    @Override
    public HorseHalterModel getModel() {
        return model;
    }

    //Overrides

    @Override
    public boolean equals(Object object) {
        // Both equals and hashCode delegate to Tack, so the model takes no part in these
        // overrides. Keep the two in step if either one changes.
        return super.equals(object);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
