/*
 * Requires each listed prerequisite quest to have been completed with its specified output,
 * optionally at least some hours ago. The completed logs are loaded once and shared across all
 * prerequisites. The first prerequisite not met returns a localized denial.
 */
package com.sydalix.core.quest.requirementcheck.check;

import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.DateUtils;
import com.sydalix.common.util.ListUtils;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.quest.RequiredQuest;
import com.sydalix.core.quest.element.QuestStartElement;
import com.sydalix.core.quest.log.QuestLog;
import com.sydalix.core.quest.log.QuestLogRepository;
import com.sydalix.core.quest.log.QuestLogSession;
import com.sydalix.core.quest.requirementcheck.response.QuestRequirementCheckResponse;

import java.util.List;
import java.util.Optional;

public class RequiredQuestsQuestPlayCheck extends QuestRequirementCheck {

    @Service
    private QuestLogRepository questLogRepository;

    @Service
    private QuestLogSession questLogSession;

    @Override
    public QuestRequirementCheckResponse performCheck(ECPlayer player, QuestStartElement startElement) {
        // With no prerequisites the repository is never queried and access is granted.
        if (ListUtils.isNotEmpty(startElement.getRequiredQuests())) {
            List<QuestLog> questLogs = questLogRepository.findOrderedQuestCompletedLogsForPlayer(player.getId());

            for (RequiredQuest requiredQuest : startElement.getRequiredQuests()) {

                Optional<Long> mostRecentTime = questLogSession.findMostRecentTimeForQuestAndOutput(questLogs, requiredQuest.getRequiredQuestId(), requiredQuest.getOutputId());

                if (mostRecentTime.isPresent()) {
                    // A wait of 0 means completion alone is enough and skips the time comparison.
                    if (requiredQuest.getHoursWait() != 0) {
                        int hoursSinceLastPlay = DateUtils.hoursSince(mostRecentTime.get());

                        // For example, a 12-hour wait with the prerequisite finished 3 hours ago
                        // gives 3 < 12, which denies.
                        if (hoursSinceLastPlay < requiredQuest.getHoursWait()) {
                            return noAccess(I18n.getLabel("quest.played-required-too-recently"));
                        }
                    }
                } else {
                    return noAccess(I18n.getLabel("quest.not-played-required-quest"));
                }
            }
        }
        return fullAccess();
    }
}
