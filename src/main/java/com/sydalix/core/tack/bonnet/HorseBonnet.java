/*
 * Holds one bonnet tack item. Every shared stat is handed to Tack through the constructor, and the
 * only extra state is the bonnet model. equals and hashCode both delegate to Tack, so the model
 * takes no part in equality or hashing.
 */
package com.sydalix.core.tack.bonnet;

import com.sydalix.common.tack.HorseBonnetModel;
import com.sydalix.core.item.ItemTag;
import com.sydalix.core.tack.Tack;

import java.util.List;

public class HorseBonnet extends Tack {

    private final HorseBonnetModel model;

    /**
     * Public, unlike the boots, bridle and cinch constructors. Parameters follow Tack's
     * constructor order, and the model comes last and is kept here.
     */
    public HorseBonnet(int id,
                       String name,
                       String identifier,
                       String description,
                       String modItemName,
                       List<ItemTag> tags,
                       double speedPercentageOffset,
                       double maximumStaminaOffsetPercentage,
                       long staminaOffsetPerTickOffset,
                       int wearDurationHours,
                       int minimumUntrainedFitQuality,
                       int maximumUntrainedFitQuality,
                       HorseBonnetModel model) {
        super(
                id,
                name,
                identifier,
                description,
                modItemName,
                tags,
                speedPercentageOffset,
                maximumStaminaOffsetPercentage,
                staminaOffsetPerTickOffset,
                wearDurationHours,
                minimumUntrainedFitQuality,
                maximumUntrainedFitQuality
        );

        this.model = model;
    }

    /**
     * Returns the model passed to the constructor; the field is final, so it never changes
     * afterwards.
     */
    @Override
    public HorseBonnetModel getModel() {
        return model;
    }

    /**
     * Adds no logic: two bonnets with different models compare equal whenever Tack's check says
     * they do.
     */
    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    /**
     * Delegates like equals, so the two stay consistent and the model is not hashed.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
