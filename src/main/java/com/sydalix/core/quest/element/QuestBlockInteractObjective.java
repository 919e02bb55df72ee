/*
 * Holds the settings of a quest objective built around interacting with blocks at given
 * coordinates. Its block-interact entries are attached after construction through
 * setBlockInteracts, and getBlockInteractForBlockCoordinate searches them by coordinate.
 * Per-player progress is a QuestBlockInteractObjectiveLifecycle, which getNewLifecycle creates and
 * getLifecycle fetches from the player's tracked quest state.
 */
package com.sydalix.core.quest.element;

import com.sydalix.common.QuestElementType;
import com.sydalix.common.coordinate.BlockCoordinate;
import com.sydalix.core.quest.Quest;
import com.sydalix.core.quest.QuestObjectiveBlockInteract;
import com.sydalix.core.quest.element.lifecycle.QuestBlockInteractObjectiveLifecycle;
import com.sydalix.core.quest.questplayer.QuestPlayer;

import java.util.List;
import java.util.UUID;

public class QuestBlockInteractObjective extends QuestObjective {
    
    /**
     * Boxed, so it may hold null, and code that unboxes it must check for null first.
     */
    private final Integer requiredOptionalBlockInteracts;
    /**
     * The constructor does not set this, so it stays null until setBlockInteracts runs and the
     * coordinate lookup fails on the null list before then.
     */
    private List<QuestObjectiveBlockInteract> blockInteracts;

    public QuestBlockInteractObjective(UUID id,
                                       String name,
                                       String nameKey,
                                       Quest quest,
                                       String startMessage,
                                       String hint,
                                       boolean silent,
                                       boolean showTitle,
                                       boolean showOnCompass,
                                       Integer requiredOptionalBlockInteracts) {
        super(id,
              name,
              nameKey,
              quest,
              startMessage,
              hint,
              silent,
              showTitle,
              showOnCompass);
        
        this.requiredOptionalBlockInteracts = requiredOptionalBlockInteracts;
    }

    public Integer getRequiredOptionalBlockInteracts() {
        return requiredOptionalBlockInteracts;
    }

    public List<QuestObjectiveBlockInteract> getBlockInteracts() {
        return blockInteracts;
    }

    /**
     * Scans the list in order and returns the first entry whose coordinate equals the argument. If
     * two entries share a coordinate the earlier one wins, and with no match orElseThrow raises
     * NoSuchElementException instead of returning null.
     */
    public QuestObjectiveBlockInteract getBlockInteractForBlockCoordinate(BlockCoordinate blockCoordinate) {
        return getBlockInteracts()
                .stream()
                .filter((b) -> b.getBlockCoordinate().equals(blockCoordinate))
                .findFirst()
                .orElseThrow();
    }

    public void setBlockInteracts(List<QuestObjectiveBlockInteract> blockInteracts) {
        this.blockInteracts = blockInteracts;
    }

    @Override
    public QuestElementType getQuestElementType() {
        return QuestElementType.BLOCK_INTERACT;
    }

    @Override
    public QuestBlockInteractObjectiveLifecycle getLifecycle(QuestPlayer player) {
        // Returns the lifecycle the player's tracked quest state already holds for this element
        // instead of building one, unlike getNewLifecycle below.
        return player.getTrackedQuestState().requireElementLifecycle(this);
    }

    @Override
    public QuestBlockInteractObjectiveLifecycle getNewLifecycle(QuestPlayer player) {
        return new QuestBlockInteractObjectiveLifecycle(this, player);
    }

    @Override
    public boolean equals(Object o) {
        // Equal only to another object of exactly this class with the same id, by the rule in
        // QuestElement.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
    
}
