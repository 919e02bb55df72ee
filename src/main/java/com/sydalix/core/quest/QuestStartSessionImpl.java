/*
 * Starts a quest for a player. It first checks the requirements and that the quest is not already
 * in progress, then records a new in-progress state as the tracked quest and registers the player
 * in the shared players cache. After that it shows a start title and sets the quest NPCs. The
 * starting element's lifecycle runs in a task given to the scheduler. Failures after the state is
 * created are logged and abort the tracked quest instead of being thrown.
 */
package com.sydalix.core.quest;

import com.sydalix.base.task.TaskScheduler;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.quest.element.QuestStartElement;
import com.sydalix.core.quest.questplayer.QuestPlayer;
import com.sydalix.core.quest.requirementcheck.QuestRequirementCheckSession;
import com.sydalix.core.quest.requirementcheck.response.QuestRequirementCheckResponse;
import com.sydalix.core.quest.state.PlayerQuestData;
import com.sydalix.core.quest.state.PlayerQuestState;
import com.sydalix.logging.Log;

public class QuestStartSessionImpl implements QuestStartSession {

    @Service
    private QuestPlaySession questPlaySession;

    @Service
    private QuestRequirementCheckSession questRequirementCheckSession;

    /**
     * Shared singleton, so the player recorded here is visible to every other user of the cache.
     */
    private final QuestPlayersCache questPlayersCache = QuestPlayersCache.getInstance();

    @Override
    public void startQuest(final QuestPlayer player, final Quest quest, final QuestStartElement startElement)
        throws CannotStartQuestException {

        // Both checks run before any state changes, so a thrown exception leaves the player's
        // quest data untouched.
        final QuestRequirementCheckResponse requirementCheckResponse = questRequirementCheckSession.doesPlayerMeetQuestRequirements(player, startElement);
        if (requirementCheckResponse.cannotPlay()) {
            throw new CannotStartQuestException(requirementCheckResponse.message());
        }
        if (player.isQuestInProgress(quest.getId())) {
            throw new CannotStartQuestException(I18n.getLabel("quest.already-in-progress-quest"));
        }
        // From here on the player is tracked and cached, so later errors are handled by aborting
        // the quest rather than by throwing.
        trackNewQuest(player, quest, startElement);
        questPlayersCache.setPlayerPlayingQuest(player, quest);

        try {
            if (quest.isShowStartTitle()) {
                // A custom title replaces the localized title for the quest type, and the
                // quest-name subtitle is then dropped (null second argument).
                if (quest.getCustomStartTitleText() != null) {
                    player.sendTitle(quest.getCustomStartTitleText(), null);
                } else {
                    player.sendTitle(I18n.getLabel(quest.getQuestType().getStartedTitleKey()), quest.getName());
                }
            }
            questPlaySession.setQuestNPCs(player);
        } catch (Exception ex) {
            log.error(String.format("Error starting quest %s", quest.getId()), ex);
            // The exception is not rethrown; the caller returns normally even though the quest was
            // aborted.
            questPlaySession.abortTrackedQuestWithError(player, ex.getMessage());
        }

    }

    private void trackNewQuest(
        final QuestPlayer player,
        final Quest quest,
        final QuestStartElement startElement
    ) {
        final PlayerQuestData data = player.getPlayerQuestData();

        // The new state is added to the in-progress states and made the tracked quest before the
        // lifecycle task is scheduled.
        final PlayerQuestState newQuestState = new PlayerQuestState(player, quest);
        data.addQuestStateToInProgress(newQuestState);
        data.setTrackedQuest(quest.getId());

        // Nothing here waits for this task; errors inside it are caught and handled by aborting,
        // as in startQuest.
        TaskScheduler.executeAsyncTask(() -> {
            try {
                // Activates the start element's lifecycle for this player, then has the player's
                // lifecycle manager process it.
                startElement.getLifecycle(player).activate();
                player.getLifecycleManager().process();
            } catch (Exception ex) {
                log.error(String.format("Error executing start element %s for quest %s", startElement.getNameKey(), quest), ex);
                questPlaySession.abortTrackedQuestWithError(player, ex.getMessage());
            }
        });
    }

    private static final Log log = Log.getLogger(QuestStartSessionImpl.class.getName());

}
