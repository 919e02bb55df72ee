package com.sydalix.core.quest;

import com.sydalix.base.task.TaskScheduler;
import com.sydalix.base.thread.ThreadChecker;
import com.sydalix.cdi.Service;
import com.sydalix.common.util.ObjectUtils;
import com.sydalix.core.quest.questplayer.QuestPlayer;
import com.sydalix.logging.Log;

import java.util.Optional;
import java.util.function.Supplier;

/**
 * This is an executor that will execute code safely, locking a player and then executing the code. Anything that
 * functions on a quest needs to be run through here or it's a potential race condition.
 */
public class QuestExecutor {
	@Service private static QuestPlaySession questPlaySession;

	/**
	 * Executes a runnable safely. This should be any code that runs on the quest directly or for a player that
	 * has a quest.
	 *
	 * @param player   player object
	 * @param runnable The code to safely run
	 * @param <T> Return type
	 * @return An optional encapsulating the return value
	 */
	public static <T> Optional<T> executeQuestTask(QuestPlayer player, Supplier<T> runnable) {
		// Must run off the server thread because the lock and task may block.
		ThreadChecker.ensureNotServerThread();

		// Returns empty without running if no quest is tracked or another task holds the player's
		// lock.
		if (player.hasTrackedQuest() && player.tryLock()) {
			try {
				return Optional.ofNullable(runnable.get());
			} catch (Exception ex) {
				String questName = ObjectUtils.nullable(player.getTrackedQuest(), Quest::getName, () -> "UNKNOWN");
				log.error(String.format("Error for %s in quest %s with message: %s", player.getIgn(), questName, ex.getMessage()), ex);
				abortQuest(player, ex.getMessage());
			} finally {
				// Always released, including after an abort.
				player.unlock();
			}
		}
		return Optional.empty();
	}

	/**
	 * Executes a runnable safely. This should be any code that runs on the quest directly or for a player that
	 * has a quest.
	 *
	 * @param player   player object
	 * @param runnable The code to safely run
	 */
	public static void executeAsyncQuestTask(QuestPlayer player, Runnable runnable) {
		// The runnable's result is discarded; returning null yields an empty Optional.
		TaskScheduler.executeAsyncTask(() -> executeQuestTask(player, () -> {
			runnable.run();
			return null;
		}));
	}

	private static void abortQuest(QuestPlayer questPlayer, String message) {
		try {
			questPlaySession.abortTrackedQuestWithError(questPlayer, message);
		} catch (Exception ex) {
			log.error(String.format("Error aborting quest for player %s. Quest should still have been abandoned", questPlayer.getIgn()), ex);
		}
	}

	private QuestExecutor() {
	}

	private static final Log log = Log.getLogger(QuestExecutor.class.getName());
}
