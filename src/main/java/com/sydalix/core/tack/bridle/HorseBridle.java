/*
 * Models a bridle tack item. Its constructor passes all shared stats to Tack and stores only the
 * bridle model here. equals and hashCode defer entirely to Tack, so the model never affects
 * equality or hashing, and only code in this package or a subclass can build one.
 */
package com.sydalix.core.tack.bridle;

import com.sydalix.common.tack.HorseBridleModel;
import com.sydalix.core.item.ItemTag;
import com.sydalix.core.tack.Tack;

import java.util.List;

public class HorseBridle extends Tack {

    private final HorseBridleModel model;

    /**
     * Protected access still lets BridleDatabase, in the same package, call it. All parameters
     * except the final model are forwarded to Tack in the same order.
     */
    protected HorseBridle(int id,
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
                          HorseBridleModel model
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
     * Gives back the model that was stored at construction time.
     */
    @Override
    public HorseBridleModel getModel() {
        return model;
    }

    /**
     * Delegates unchanged, meaning bridles that differ only in model are equal if Tack considers
     * them so.
     */
    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    /**
     * Delegates just as equals does, so the model is left out of the hash.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
