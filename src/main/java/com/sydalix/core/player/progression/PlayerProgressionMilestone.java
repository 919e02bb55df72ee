/*
 * Describes a milestone definition as returned by milestone providers. It holds a name and a
 * group, the XP total at which the milestone unlocks, and whether unlocking it is announced to the
 * player.
 */
package com.sydalix.core.player.progression;

public class PlayerProgressionMilestone {

    private final String name;
    private final String group;
    private final int xpRequired;
    private final boolean announce;

    public PlayerProgressionMilestone(String name, String group, int xpRequired, boolean announce) {
        this.name = name;
        this.group = group;
        this.xpRequired = xpRequired;
        this.announce = announce;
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

    public boolean isAnnounce() {
        return announce;
    }
}
