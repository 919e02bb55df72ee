/*
 * Immutable menu entry for one quest that a player can start. The menu session fills it from the
 * quest's start details and the player's logs. Its values include whether the quest is completed,
 * whether it is not live, the starter's id, and the rewards for first play or replay.
 */
package com.sydalix.core.quest.menu;

import java.util.UUID;

public class QuestSingleMenuItem implements QuestMenuItem {

    private final int id;
    private final String title;
    private final String description;
    private final boolean completed;
    /**
     * True when the quest is not live, and such a quest is never marked completed.
     */
    private final boolean notLive;
    /**
     * Null when the quest has no starting element.
     */
    private final UUID startElementId;
    /**
     * Amount already formatted as currency, or null when the reward is zero or less.
     */
    private final String moneyReward;
    private final int xpReward;
    /**
     * Taken from the start details' canPlayNow.
     */
    private final boolean canStart;

    public QuestSingleMenuItem(int id,
                               String title,
                               String description,
                               boolean completed,
                               boolean notLive,
                               UUID startElementId,
                               String moneyReward,
                               int xpReward,
                               boolean canStart) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.completed = completed;
        this.notLive = notLive;
        this.startElementId = startElementId;
        this.moneyReward = moneyReward;
        this.xpReward = xpReward;
        this.canStart = canStart;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isNotLive() {
        return notLive;
    }

    public UUID getStartElementId() {
        return startElementId;
    }

    public String getMoneyReward() {
        return moneyReward;
    }

    public int getXpReward() {
        return xpReward;
    }

    public boolean isCanStart() {
        return canStart;
    }
}
