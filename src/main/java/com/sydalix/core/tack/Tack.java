/*
 * Abstract base for horse tack items: an ECItem always created with item type PROVISION that also
 * carries immutable performance modifiers (speed, stamina, wear duration and an untrained fit
 * quality range) and is stored in repositories keyed by its item id. Each subclass supplies its
 * HorseTackModel, which TackRepository uses to filter tack by model name and TackTransformer uses
 * to find the tack type.
 */
package com.sydalix.core.tack;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.common.tack.HorseTackModel;
import com.sydalix.core.item.ECItem;
import com.sydalix.core.item.ECItemType;
import com.sydalix.core.item.ItemTag;

import java.util.List;

public abstract class Tack extends ECItem implements RepositoryEntity<Integer> {

    private final double speedPercentageOffset;
    private final double maximumStaminaOffsetPercentage;
    private final long staminaOffsetPerTickOffset;
    private final int wearDurationHours;
    private final int minimumUntrainedFitQuality;
    private final int maximumUntrainedFitQuality;

    protected Tack(int id, String name, String identifier, String description, String modItemName, List<ItemTag> tags, double speedPercentageOffset, double maximumStaminaOffsetPercentage, long staminaOffsetPerTickOffset, int wearDurationHours, int minimumUntrainedFitQuality, int maximumUntrainedFitQuality) {
        // Every tack is registered as ECItemType.PROVISION, whatever the subclass.
        super(id, name, identifier, description, ECItemType.PROVISION, modItemName, tags);
        this.speedPercentageOffset = speedPercentageOffset;
        this.maximumStaminaOffsetPercentage = maximumStaminaOffsetPercentage;
        this.staminaOffsetPerTickOffset = staminaOffsetPerTickOffset;
        this.wearDurationHours = wearDurationHours;
        this.minimumUntrainedFitQuality = minimumUntrainedFitQuality;
        this.maximumUntrainedFitQuality = maximumUntrainedFitQuality;
    }

    @Override
    public final Integer getKey() {
        return getId();
    }

    public double getSpeedPercentageOffset() {
        return speedPercentageOffset;
    }

    public double getMaximumStaminaOffsetPercentage() {
        return maximumStaminaOffsetPercentage;
    }

    public long getStaminaOffsetPerTickOffset() {
        return staminaOffsetPerTickOffset;
    }

    public int getWearDurationHours() {
        return wearDurationHours;
    }

    public int getMinimumUntrainedFitQuality() {
        return minimumUntrainedFitQuality;
    }

    public int getMaximumUntrainedFitQuality() {
        return maximumUntrainedFitQuality;
    }

    /**
     * TackRepository.findByModel compares this model's name() to a string and TackTransformer
     * reads its type, so both call methods on the returned value.
     */
    public abstract HorseTackModel getModel();

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

}
