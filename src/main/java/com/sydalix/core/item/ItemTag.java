/*
 * Holds one tag linked to an item: the tag's id, an offset value, and an optional reject
 * threshold. Instances cannot be changed after construction.
 */
package com.sydalix.core.item;

import java.util.UUID;

public class ItemTag {
    private final UUID tagId;
    private final double offsetValue;
    /**
     * Boxed so that a missing threshold can be null.
     */
    private final Double rejectThreshold;

    public ItemTag(UUID tagId, double offsetValue, Double rejectThreshold) {
        this.tagId = tagId;
        this.offsetValue = offsetValue;
        this.rejectThreshold = rejectThreshold;
    }

    public UUID getTagId() {
        return tagId;
    }

    public double getOffsetValue() {
        return offsetValue;
    }

    /**
     * May return null; unboxing it to a double without a check throws NullPointerException.
     */
    public Double getRejectThreshold() {
        return rejectThreshold;
    }
}
