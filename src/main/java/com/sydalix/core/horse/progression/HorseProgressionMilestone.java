/*
 * Immutable value naming an experience threshold and its group;
 * HorseProgressionMilestoneSessionImpl keeps only milestones whose xpRequired is above zero and
 * orders them by it.
 */
package com.sydalix.core.horse.progression;

public class HorseProgressionMilestone {
    private final String name;
    private final String group;
    private final int xpRequired;

    public HorseProgressionMilestone(String name, String group, int xpRequired) {
        this.name = name;
        this.group = group;
        this.xpRequired = xpRequired;
    }

    public String getName() {
        return name;
    }

    public String getGroup() {
        return group;
    }

    public int getXpRequired() {
        return xpRequired;
    }
}
