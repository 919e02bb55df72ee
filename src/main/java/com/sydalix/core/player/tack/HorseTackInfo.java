package com.sydalix.core.player.tack;

import com.sydalix.common.ApplicationConstants;
import com.sydalix.common.util.NumberUtils;
import com.sydalix.core.tack.Tack;

/**
 * A data class containing information on both the tack and the inventory item of one specific instance of the tack.
 * @param tack The tack
 * @param inventoryItem The inventory item
 */
public record HorseTackInfo<T extends Tack, I extends TackInventoryItem>(T tack, I inventoryItem) {

    /**
     * Condition is the mean of what is left after wear and the fit quality; wear 40 and fit 20 give
     * (60 + 20) / 2 = 40. Nothing clamps the result, so wear beyond 100 drives it lower.
     */
    public double getConditionPercentage() {
        var wearPercentage = getWearPercentage();
        var fitQualityPercentage = inventoryItem.getFitQuality();
        return NumberUtils.average(100 - wearPercentage, fitQualityPercentage);
    }

    private double getWearPercentage() {
        // A zero lifetime would divide by zero; such tack is treated as never wearing.
        if (tack.getWearDurationHours() == 0) {
            return 0.0;
        }
        // Wear duration is in milliseconds; hours times 3,600,000 converts. 36,000,000 ms against
        // 20 hours is 50%.
        return (((double) inventoryItem.getTotalWearDuration() / (tack.getWearDurationHours() * ApplicationConstants.MILLISECONDS_IN_HOUR)) * 100);
    }
}
