/*
 * Represents a boots tack item: the constructor forwards every shared stat to Tack and keeps only
 * the boots model. Equality and hashing are left to Tack, so two boots that differ only in model
 * are treated as equal.
 */
package com.sydalix.core.tack.boots;

import com.sydalix.common.tack.HorseBootsModel;
import com.sydalix.core.item.ItemTag;
import com.sydalix.core.tack.Tack;

import java.util.List;

public class HorseBoots extends Tack {

    private final HorseBootsModel model;

    /**
     * Protected, so only subclasses and classes in this package, such as BootsDatabase, can create
     * boots. The model is the last argument and is not passed to Tack.
     */
    protected HorseBoots(int id,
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
                      HorseBootsModel model
    ) {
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
     * Returns the boots model fixed at construction.
     */
    @Override
    public HorseBootsModel getModel() {
        return model;
    }

    /**
     * Only calls Tack's equals, so the model field is ignored when comparing.
     */
    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    /**
     * Matches equals by also delegating, keeping equal boots on equal hash codes.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
