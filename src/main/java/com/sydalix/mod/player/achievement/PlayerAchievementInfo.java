/*
 * Plain data for one achievement, carried in the achievements menu packet.
 */
package com.sydalix.mod.player.achievement;

public record PlayerAchievementInfo(String name, String description, int xpReward,
                                    double percentageCompletion, boolean completed)
{
}
