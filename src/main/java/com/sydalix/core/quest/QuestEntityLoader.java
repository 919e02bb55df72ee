/*
 * Reloads one quest by its key. When a quest with that id was already loaded, it resets every
 * player's state for that quest, clears the quest's entries in the shared players cache, and logs
 * how many players were reset.
 */
package com.sydalix.core.quest;

import com.sydalix.cdi.Service;
import com.sydalix.core.entityload.EntityLoader;
import com.sydalix.core.quest.state.QuestPlayerStateSession;
import com.sydalix.logging.Log;

public class QuestEntityLoader implements EntityLoader {
	@Service private QuestRepository questRepository;
	@Service private QuestPlayerStateSession	questPlayerStateSession;

	private final QuestPlayersCache														  questPlayersCache = QuestPlayersCache.getInstance();

	@Override
	public void load(String key) {
		// The key must be a decimal quest id, or parseInt throws NumberFormatException.
		int		 questId	   = Integer.parseInt(key);
		// Looked up before load, so the reset below acts on the quest as it was before reloading;
		// null means the quest is new and nothing is reset.
		Quest existingQuest = questRepository.findByKey(questId);
		questRepository.load(questId);

		if (existingQuest != null) {
			int playersReset = questPlayerStateSession.resetStateForQuestForAllPlayers(existingQuest);
			questPlayersCache.resetQuest(existingQuest);
			log.info("Loaded update for quest {}. Reset {} players", existingQuest.getName(), playersReset);
		}
	}

	@Override
	public String name() {
		return "quest";
	}

	private static final Log log = Log.getLogger(QuestEntityLoader.class.getName());

}
