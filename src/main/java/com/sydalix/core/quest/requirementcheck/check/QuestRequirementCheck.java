package com.sydalix.core.quest.requirementcheck.check;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.quest.element.QuestStartElement;
import com.sydalix.core.quest.requirementcheck.response.FullAccess;
import com.sydalix.core.quest.requirementcheck.response.NoAccess;
import com.sydalix.core.quest.requirementcheck.response.QuestRequirementCheckResponse;

/**
 * Base for one requirement; subclasses supply performCheck and build results through fullAccess
 * and noAccess.
 */
public abstract class QuestRequirementCheck {

    /**
     * Checks whether the player meets this requirement for the quest.
     */
    public abstract QuestRequirementCheckResponse performCheck(ECPlayer player, QuestStartElement startElement);

    /**
     * Whether this check allows the player to play the quest.
     */
    public boolean canPlay(ECPlayer player, QuestStartElement startElement) {
        // Runs the full check each time, so repository or script work is repeated for every call.
        return performCheck(player, startElement).canPlay();
    }

    /**
     * Whether this check allows the quest to be shown on the player's quest menu.
     */
    public boolean mayShowOnMenu(ECPlayer player, QuestStartElement startElement) {
        return performCheck(player, startElement).mayShowOnMenu();
    }

    final QuestRequirementCheckResponse fullAccess() {
        return new FullAccess();
    }

    final QuestRequirementCheckResponse noAccess(String message) {
        return new NoAccess(message);
    }
}
