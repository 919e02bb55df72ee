/*
 * Discoverable location definition, which carries a weight and an XP reward.
 */
package com.sydalix.api.common;

public interface APIDiscoverLocationDto {
    int getId();
    String getName();
    String getDescription();
    int getWeight();
    int getXpReward();
}
