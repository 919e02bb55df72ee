/*
 * Represents one saddle item. Identity, tags and all riding stats go unchanged to the Tack
 * superclass, and this class adds only the saddle model, which getModel returns.
 * HorseSaddleDatabase builds instances from table rows, and HorseSaddleRepository picks them out
 * of a mixed item list.
 */
package com.sydalix.core.tack.saddle;

import com.sydalix.common.tack.HorseSaddleModel;
import com.sydalix.core.item.ItemTag;
import com.sydalix.core.tack.Tack;

import java.util.List;

public class HorseSaddle extends Tack {

    /**
     * This is set once in the constructor. The equals and hashCode methods below never read it,
     * because they defer to Tack.
     */
    private final HorseSaddleModel model;

    /**
     * The constructor is protected, so only code in this package or subclasses can build a saddle.
     * HorseSaddleDatabase builds them from this package.
     */
    protected HorseSaddle(int id, String name, String identifier, String description, String modItemName, List<ItemTag> tags, double speedPercentageOffset,
                          double maximumStaminaOffsetPercentage, long staminaOffsetPerTickOffset, int wearDurationHours,
                          int minimumUntrainedFitQuality, int maximumUntrainedFitQuality, HorseSaddleModel model) {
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

    @Override
    public HorseSaddleModel getModel() {
        return model;
    }

    /**
     * This only delegates, so equality is whatever Tack defines. The hashCode override below stays
     * in step with it.
     */
    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
