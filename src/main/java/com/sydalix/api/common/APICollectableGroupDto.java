/*
 * Collectable group definition that carries its own XP and money rewards.
 */
package com.sydalix.api.common;

public interface APICollectableGroupDto {
    int getId();
    String getName();
    String getIdentifier();
    int getXpReward();
    double getMoneyReward();
}
