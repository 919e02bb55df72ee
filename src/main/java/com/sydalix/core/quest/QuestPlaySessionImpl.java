/*
 * Runs a player's quest lifecycle: tracking and pausing a quest, and ending it by abandoning,
 * aborting on error, completing or failing. abandonTrackedQuest, abort, complete and fail all call
 * clearQuestStateForPlayer. That method deactivates active element lifecycles, drops the quest
 * from in-progress data, posts an NPC reset event, clears the compass and fires a player update.
 * Endings also remove the player from the shared QuestPlayersCache. Rewards and log entries are
 * written only for live quests, and abandon scripts run with core variables from
 * QuestScriptSession.
 */
package com.sydalix.core.quest;

import com.sydalix.base.eventbus.ECEventBus;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.npc.NPCResetForPlayerEvent;
import com.sydalix.core.npc.NPCSetTempForPlayerEvent;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.quest.element.QuestElement;
import com.sydalix.core.quest.element.lifecycle.QuestElementLifecycle;
import com.sydalix.core.quest.log.QuestLogSession;
import com.sydalix.core.quest.questplayer.QuestPlayer;
import com.sydalix.core.quest.state.PlayerQuestData;
import com.sydalix.core.quest.state.PlayerQuestState;
import com.sydalix.groovy.GroovyException;
import com.sydalix.groovy.executor.GroovyStandardScriptExecutor;
import com.sydalix.logging.Log;

import java.util.UUID;

public class QuestPlaySessionImpl implements QuestPlaySession {
	@Service private QuestLogSession    questLogSession;
	@Service private QuestScriptSession questScriptSession;

	/**
	 * The same singleton that QuestEntityLoader resets when a quest reloads.
	 */
	private final QuestPlayersCache questPlayersCache = QuestPlayersCache.getInstance();

	@Override
	public void setTrackedQuest(QuestPlayer player, int questId) {
		PlayerQuestData playerQuestData = player.getPlayerQuestData();
		// Must come before getTrackedQuestState so that the state read back is the newly tracked
		// quest's.
		playerQuestData.setTrackedQuest(questId);
		PlayerQuestState trackedQuest = playerQuestData.getTrackedQuestState();

		setQuestNPCs(player);
		// Resumes every lifecycle in the stream without an isActive filter, unlike removeQuest.
		trackedQuest.getActiveElementLifecycles().forEach(QuestElementLifecycle::resume);

		player.fireUpdate();
	}

	@Override
	public void pauseTrackedQuest(QuestPlayer player) throws CannotPauseQuestException {
		PlayerQuestState trackedQuestState = player.getTrackedQuestState();

		// A refusal throws a localized message and leaves tracking, NPCs and player updates
		// untouched.
		if (!trackedQuestState.allowPause()) {
			throw new CannotPauseQuestException(I18n.getLabel("quest.cannot-pause"));
		}

		PlayerQuestData playerQuestData = player.getPlayerQuestData();
		// Lifecycles are neither deactivated nor removed here; setTrackedQuest resumes them when
		// the quest is tracked again.
		playerQuestData.stopTrackingCurrentQuest();
		resetNPCs(player);

		player.fireUpdate();
	}

	private void processFailedLog(ECPlayer player, Quest quest, UUID outputId) {
		// Only live quests get a failure log entry.
		if (quest.isLive()) {
			questLogSession.logQuestFailed(player.getCorePlayer(), quest, outputId, null, null);
		}
	}

	@Override
	public void abandonTrackedQuest(QuestPlayer player) {
		Quest quest = player.getTrackedQuest();

		try {
			abandonQuest(player, quest);
		}
		finally {
			// The finally block clears state even when the abandon script throws; the exception
			// still reaches the caller afterwards.
			clearQuestStateForPlayer(quest, player);
		}
	}

	@Override
	public void abandonQuest(QuestPlayer player, Quest quest) {
		log.info("Abandoning quest {} for {}", quest, player);

		// A script error throws QuestException here, so the title and cache removal below are
		// skipped.
		executeOnAbandonScript(quest, player);

		player.sendTitle(I18n.getLabel(quest.getQuestType().getAbandonedTitleKey()), quest.getName());

		questPlayersCache.removePlayerFromPlayingQuest(quest, player);
		log.info("Abandoned quest {} for {}", quest, player);
	}

	@Override
	public void abortTrackedQuestWithError(QuestPlayer player, String errorMessage) {
		Quest quest = player.getTrackedQuest();
		log.info("Aborting quest {} for {} with error: {}", quest, player, errorMessage);

		try {
			// Clearing and cache removal sit in finally, so they run even if the script or the
			// messages throw; QuestExecutor.abortQuest catches and logs anything that escapes.
			executeOnAbandonScript(quest, player);

			// Null subtitle: the title shows only the generic abort heading, and the error text
			// goes out as a message.
			player.sendTitle(I18n.getLabel("quest.abort-error.title"), null);
			player.sendMessage(I18n.getLabel("quest.abort-error.message", errorMessage));
		}
		finally {
			clearQuestStateForPlayer(quest, player);
			questPlayersCache.removePlayerFromPlayingQuest(quest, player);
		}

		log.info("Aborted quest {} for {}", quest, player);
	}

	private void executeOnAbandonScript(Quest quest, QuestPlayer player) {
		// With no script configured there is nothing to run and no error.
		if (quest.getOnAbandonScript() == null) {
			return;
		}

		try {
			GroovyStandardScriptExecutor scriptExecutor = GroovyStandardScriptExecutor
					.start(quest.getOnAbandonScript());
			// Core variables are bound for this player before execute runs the script.
			questScriptSession.initCoreVariables(scriptExecutor, player);
			scriptExecutor.execute();
		}
		catch (GroovyException ex) {
			log.error(String.format("Error running on abandon script for quest %s", quest.getId()), ex);
			// Groovy failures are logged with the quest id and rethrown as a QuestException; other
			// exception types pass through unwrapped.
			throw new QuestException(ex);
		}
	}

	@Override
	public void completeQuest(QuestPlayer player, String completeMessage, UUID outputId, boolean showEndTitle) {
		Quest quest = player.getTrackedQuest();
		log.info("Completing quest {} for {}", quest, player);

		// Queried before this completion is logged below; true selects the replay rewards and
		// false the first-time ones.
		boolean hasPlayedBefore = questLogSession.hasPlayerCompletedQuest(player, quest.getId());

		// Both reward steps read amounts from the tracked quest state, so they run before
		// clearQuestStateForPlayer removes the quest.
		processXpReward(player, quest, hasPlayedBefore);
		processMoneyReward(player, quest, hasPlayedBefore);

		processCompletedLog(player, quest, outputId);

		clearQuestStateForPlayer(quest, player);
		questPlayersCache.removePlayerFromPlayingQuest(quest, player);

		if (showEndTitle) {
			// A null or blank message falls back to the quest name, e.g. "  " shows the name while
			// "Well done" shows itself.
			String message = (completeMessage != null && !completeMessage.isBlank())
					? completeMessage : quest.getName();
			player.sendTitle(I18n.getLabel(quest.getQuestType().getCompletedTitleKey()), message);
		}

		log.info("Completed quest {} for {}", quest, player);
	}

	private void processXpReward(QuestPlayer player, Quest quest, boolean hasPlayedBefore) {
		if (!quest.isLive()) {
			return;
		}

		PlayerQuestState questState = player.getTrackedQuestState();
		// Example: with replay reward 50 and first reward 200, a returning player gets 50 XP and a
		// new one 200; zero or less gives nothing.
		int xpReward = hasPlayedBefore ? questState.getReplayXpReward() : questState.getFirstXpReward();

		if (xpReward > 0) {
			player.getProgression().giveXp(xpReward);
		}
	}

	private void processMoneyReward(QuestPlayer player, Quest quest, boolean hasPlayedBefore) {
		if (!quest.isLive()) {
			return;
		}

		PlayerQuestState questState = player.getTrackedQuestState();
		double moneyReward = hasPlayedBefore ? questState.getReplayMoneyReward() : questState.getFirstMoneyReward();

		// Only positive amounts are deposited, with a localized description naming the quest and
		// the literal "Quest" as the last argument.
		if (moneyReward > 0.00) {
			player.getEconomy().deposit(moneyReward, I18n.getLabel("quest.money-reward.transaction", quest.getName()), "Quest");
		}
	}

	private void processCompletedLog(ECPlayer player, Quest quest, UUID outputId) {
		// Only live quests get a completion log entry.
		if (quest.isLive()) {
			questLogSession.logQuestCompleted(player.getCorePlayer(), quest, outputId, null, null);
		}
	}

	@Override
	public void failQuest(QuestPlayer player, String failMessage, UUID outputId, boolean showEndTitle) {
		Quest quest = player.getTrackedQuest();
		log.info("Failing quest {} for {}", quest, player);

		// Failing pays no rewards: it only logs for live quests, clears state and removes the
		// player from the cache.
		processFailedLog(player, quest, outputId);

		clearQuestStateForPlayer(quest, player);
		questPlayersCache.removePlayerFromPlayingQuest(quest, player);

		if (showEndTitle) {
			// Same fallback as completion: a null or blank message shows the quest name.
			String message = (failMessage != null && !failMessage.isBlank())
					? failMessage : quest.getName();
			player.sendTitle(I18n.getLabel(quest.getQuestType().getFailedTitleKey()), message);
		}

		log.info("Failed quest {} for {}", quest, player);
	}

	@Override
	public void setQuestNPCs(QuestPlayer player) {
		NPCSetTempForPlayerEvent npcSetTempForPlayerEvent = new NPCSetTempForPlayerEvent(player);
		// The NPC change is left to whatever handles NPCSetTempForPlayerEvent on the event bus.
		ECEventBus.post(npcSetTempForPlayerEvent);
	}

	@Override
	public void clearQuestStateForPlayer(Quest quest, QuestPlayer player) {
		// Lifecycles are deactivated and the quest removed first, then NPCs and compass are reset,
		// and fireUpdate comes last so the update reflects all of it.
		removeQuest(player, quest);
		resetNPCs(player);
		player.getCompassManager().clearCompass();
		player.fireUpdate();
	}

	private void removeQuest(QuestPlayer player, Quest quest) {
		PlayerQuestState trackedQuest = player.getTrackedQuestState();
		// Only lifecycles still reporting active are deactivated, each through safeDeactivate so
		// that one failure does not stop the rest.
		trackedQuest
			.getActiveElementLifecycles()
			.filter(QuestElementLifecycle::isActive)
			.forEach(this::safeDeactivate);

		// The id comes from the quest argument while the lifecycles came from the tracked state;
		// callers pass the tracked quest, so the two match.
		player.getPlayerQuestData().removeInProgressQuest(quest.getId());

		// The lifecycle manager runs once, after deactivation and removal have both happened.
		player.getLifecycleManager().process();
	}

	private void safeDeactivate(QuestElementLifecycle<QuestElement> l) {
		// Any exception from deactivate is caught and dropped, and cleanup moves on to the next
		// lifecycle.
		try {
			l.deactivate();
		}
		catch (Exception ex) {
		}
	}

	private void resetNPCs(QuestPlayer player) {
		// Counterpart to setQuestNPCs, posted when a quest is paused and from
		// clearQuestStateForPlayer.
		NPCResetForPlayerEvent npcResetForPlayerEvent = new NPCResetForPlayerEvent(player);
		ECEventBus.post(npcResetForPlayerEvent);
	}

	private static final Log log = Log.getLogger(QuestPlaySessionImpl.class.getName());
}
