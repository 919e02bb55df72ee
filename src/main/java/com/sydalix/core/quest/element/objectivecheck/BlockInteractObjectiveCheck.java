/*
 * Checks a player's block interaction at one coordinate against the tracked quest's active
 * objectives. The base check keeps only BLOCK_INTERACT objectives, and this class accepts those
 * listing that coordinate.
 */
package com.sydalix.core.quest.element.objectivecheck;

import com.sydalix.common.QuestElementType;
import com.sydalix.common.coordinate.BlockCoordinate;
import com.sydalix.core.quest.element.QuestBlockInteractObjective;

public class BlockInteractObjectiveCheck extends QuestObjectiveCheck<QuestBlockInteractObjective> {

    private final BlockCoordinate blockCoordinate;

    public BlockInteractObjectiveCheck(BlockCoordinate blockCoordinate) {
        this.blockCoordinate = blockCoordinate;
    }

    @Override
    protected QuestElementType getQuestObjectiveType() {
        return QuestElementType.BLOCK_INTERACT;
    }

    /**
     * An objective matches when any of its block interacts has an equal coordinate; one with no
     * block interacts never matches.
     */
    @Override
    protected boolean checkQuestObjective(QuestBlockInteractObjective objective) {
        return objective.getBlockInteracts().stream()
                .anyMatch(b -> blockCoordinate.equals(b.getBlockCoordinate()));
    }

    public BlockCoordinate getBlockCoordinate() {
        return blockCoordinate;
    }
}
