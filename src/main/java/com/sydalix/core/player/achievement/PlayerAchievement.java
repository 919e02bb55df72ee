/*
 * Read-only view of one achievement for a player, holding the interpolated name, description, XP
 * reward and progress percentage. Only code in this package can construct it.
 */
package com.sydalix.core.player.achievement;

public class PlayerAchievement {

    private final String name;
    private final String description;
    private final int xpReward;
    private final double percentageCompletion;

    PlayerAchievement(String name, String description, int xpReward, double percentageCompletion) {
        this.name = name;
        this.description = description;
        this.xpReward = xpReward;
        this.percentageCompletion = percentageCompletion;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getXpReward() {
        return xpReward;
    }

    public double getPercentageCompletion() {
        return percentageCompletion;
    }

    /**
     * Counts as complete at 100 percent or more, so 100.0 and 120.0 are complete but 99.9 is not.
     */
    public boolean isComplete() {
        return getPercentageCompletion() >= 100.0;
    }
}
