/*
 * Limits replays using the player's most recent completed log for the quest. A player who has
 * never completed it passes. A repeat is refused outright unless multiple plays are allowed.
 * Otherwise it is refused until the cooldown has elapsed.
 */
package com.sydalix.core.quest.requirementcheck.check;

import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.quest.element.QuestStartElement;
import com.sydalix.core.quest.log.QuestLog;
import com.sydalix.core.quest.log.QuestLogRepository;
import com.sydalix.core.quest.requirementcheck.response.AlreadyPlayedQuest;
import com.sydalix.core.quest.requirementcheck.response.QuestRequirementCheckResponse;

import java.util.Optional;

public class CanBeReplayedQuestPlayCheck extends QuestRequirementCheck {

    @Service
    private QuestLogRepository questLogRepository;

    @Override
    public QuestRequirementCheckResponse performCheck(ECPlayer player, QuestStartElement startElement) {
        Optional<QuestLog> mostRecentPlay = questLogRepository.findMostRecentCompletedLogForQuestAndPlayer(startElement.getQuest().getId(), player.getId());

        if (mostRecentPlay.isPresent()) {
            if (!startElement.isAllowMultiplePlay()) {
                return new AlreadyPlayedQuest();
            }

            int hoursSinceLastPlay = DateUtils.hoursSince(mostRecentPlay.get().getTimestamp());

            // With a 24-hour cooldown and a completion 10 hours ago, 10 < 24 denies; after 24
            // hours it passes.
            if (hoursSinceLastPlay < startElement.getPlayCoolDownHours()) {
                return noAccess(I18n.getLabel("quest.played-too-recently"));
            }
        }
        return fullAccess();
    }
}
