/*
 * Represents a cinch tack item. Every common stat goes to Tack, and only the cinch model is stored
 * here. Because equals and hashCode call straight through to Tack, the model is ignored in
 * comparisons and hashing.
 */
package com.sydalix.core.tack.cinch;

import com.sydalix.common.tack.HorseCinchModel;
import com.sydalix.core.item.ItemTag;
import com.sydalix.core.tack.Tack;

import java.util.List;

public class HorseCinch extends Tack {

    private final HorseCinchModel model;

    /**
     * Protected, so construction is limited to this package, such as CinchDatabase, and to
     * subclasses. The model is the only argument kept locally.
     */
    protected HorseCinch(int id,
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
                         HorseCinchModel model) {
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
     * Returns the cinch model set once in the constructor.
     */
    @Override
    public HorseCinchModel getModel() {
        return model;
    }

    /**
     * Defers to Tack, so two cinches with different models can still be equal.
     */
    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    /**
     * Mirrors equals by delegating, so the model is not part of the hash.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
