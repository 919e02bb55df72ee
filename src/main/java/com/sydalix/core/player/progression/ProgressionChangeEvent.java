/*
 * Event posted on the event bus after a player gains XP. It carries the amount added, the
 * resulting XP total, the rank for that total and the XP still needed for the next rank.
 */
package com.sydalix.core.player.progression;

import com.sydalix.base.eventbus.ECEvent;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.rank.Rank;

public class ProgressionChangeEvent extends ECEvent {

    private final ECPlayer player;
    private final int xpAdded;
    private final int currentXpValue;
    private final Rank currentRank;
    /**
     * Kept boxed so it can be null when there is no next rank.
     */
    private final Integer xpToNextRank;

    public ProgressionChangeEvent(ECPlayer player, int xpAdded, int currentXpValue, Rank currentRank, Integer xpToNextRank) {
        this.player = player;
        this.xpAdded = xpAdded;
        this.currentXpValue = currentXpValue;
        this.currentRank = currentRank;
        this.xpToNextRank = xpToNextRank;
    }

    public ECPlayer getPlayer() {
        return player;
    }

    public int getXpAdded() {
        return xpAdded;
    }

    public int getCurrentXpValue() {
        return currentXpValue;
    }

    public Rank getCurrentRank() {
        return currentRank;
    }

    public Integer getXpToNextRank() {
        return xpToNextRank;
    }
}
