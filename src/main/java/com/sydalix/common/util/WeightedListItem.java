package com.sydalix.common.util;

/**
 * Implemented by items that are chosen with a weight. The item's weight is given by getWeight.
 */
public interface WeightedListItem {

    /**
     * @return The weight of the item in a weighted list.
     */
    int getWeight();

}
