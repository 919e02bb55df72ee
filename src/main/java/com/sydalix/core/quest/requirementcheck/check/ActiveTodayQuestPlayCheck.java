/*
 * Denies the quest with a localized message when the start element's playable days do not include
 * the current day, and grants full access otherwise.
 */
package com.sydalix.core.quest.requirementcheck.check;

import com.sydalix.common.DaysOfWeek;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.quest.element.QuestStartElement;
import com.sydalix.core.quest.requirementcheck.response.QuestRequirementCheckResponse;

public class ActiveTodayQuestPlayCheck extends QuestRequirementCheck {

    @Override
    public QuestRequirementCheckResponse performCheck(ECPlayer player, QuestStartElement startElement) {

        DaysOfWeek playableDays = startElement.getPlayableDays();

        if (!playableDays.isToday()) {
            return noAccess(I18n.getLabel("quest.cannot-play-today"));
        }
        return fullAccess();
    }
}
