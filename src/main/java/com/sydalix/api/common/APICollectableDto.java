/*
 * Collectable definition that links to its group and carries cooldown hours plus XP and money
 * rewards.
 */
package com.sydalix.api.common;

public interface APICollectableDto {
    int getId();
    String getName();
    APICollectableGroupDto getGroup();
    Integer getCoolDownHours();
    int getXpReward();
    double getMoneyReward();
}
