/*
 * Exposes each quest returned by findQuestsAsAchievements as a player achievement. Each
 * getAchievements call queries QuestRepository afresh and wraps every quest in a new
 * QuestAchievement. Each achievement's progress comes from the quest log session.
 */
package com.sydalix.core.quest;

import com.sydalix.cdi.Service;
import com.sydalix.cdi.ServiceIgnore;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.achievement.PlayerAchievementProvider;
import com.sydalix.core.player.achievement.PlayerAchievementsProvider;
import com.sydalix.core.quest.log.QuestLogSession;

import java.util.List;
import java.util.stream.Stream;

public class QuestAchievementProvider implements PlayerAchievementsProvider {

    @Service private QuestRepository questRepository;
    @Service private QuestLogSession questLogSession;

    @Override
    public Stream<? extends PlayerAchievementProvider> getAchievements() {
        List<Quest> achievementQuests = questRepository.findQuestsAsAchievements();
        return achievementQuests.stream().map(quest -> new QuestAchievement(quest));
    }

    @ServiceIgnore
    private class QuestAchievement implements PlayerAchievementProvider {

        private final Quest quest;

        public QuestAchievement(Quest quest) {
            this.quest = quest;
        }

        @Override
        public String getIdentifier() {
            // Quest 42 yields the identifier quest-42.
            return "quest-" + quest.getId();
        }

        @Override
        public String getName() {
            return quest.getName();
        }

        @Override
        public String getDescription() {
            return quest.getHasBeenPlayedDescription();
        }

        @Override
        public double getPercentageProgression(ECPlayer player) {
            // All or nothing: 100 once the log session reports the quest completed for this
            // player, otherwise 0, with no partial progress.
            return questLogSession.hasPlayerCompletedQuest(player, quest.getId()) ? 100 : 0;
        }

    }

}
