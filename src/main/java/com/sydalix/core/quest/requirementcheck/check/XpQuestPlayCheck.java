/*
 * Denies the quest with a rank message when it requires a positive amount of XP the player does
 * not have; a requirement of zero or less always passes.
 */
package com.sydalix.core.quest.requirementcheck.check;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.quest.element.QuestStartElement;
import com.sydalix.core.quest.requirementcheck.response.QuestRequirementCheckResponse;

public class XpQuestPlayCheck extends QuestRequirementCheck {

    @Override
    public QuestRequirementCheckResponse performCheck(ECPlayer player, QuestStartElement startElement) {
        int xpRequired = startElement.getXpRequired();

        if (xpRequired > 0 && !player.getProgression().hasXp(xpRequired)) {
            return noAccess(I18n.getLabel("quest.not-high-enough-rank"));
        }
        return fullAccess();
    }
}
