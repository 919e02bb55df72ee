/*
 * Loads quest data for the QUESTS module. loadData fills story groups, global placeholders, logs
 * and player states, while quests themselves load separately through loadQuests. loadRewardUpdate
 * copies freshly read rewards onto the quest already held in memory.
 */
package com.sydalix.core.quest;

import com.sydalix.cdi.Service;
import com.sydalix.core.quest.log.QuestLogRepository;
import com.sydalix.core.quest.placeholder.QuestGlobalPlaceholderRepository;
import com.sydalix.core.quest.state.persisted.QuestPlayerStateRepository;
import com.sydalix.core.quest.storygroup.QuestStoryGroupRepository;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class QuestLoadService implements DataLoader {
	@Service private QuestStoryGroupRepository questStoryGroupRepository;
	@Service private QuestRepository questRepository;
	@Service private QuestGlobalPlaceholderRepository questGlobalPlaceholderRepository;
	@Service private QuestLogRepository		   questLogRepository;
	@Service private QuestPlayerStateRepository	questPlayerStateRepository;
	/**
	 * Used only to read a quest back from storage for reward updates.
	 */
	@Service private QuestDatabase			questDatabase;

	@Override
	public void loadData() {
		questStoryGroupRepository.load();
		questGlobalPlaceholderRepository.load();
		questLogRepository.load();
		questPlayerStateRepository.load();
	}

	public void loadQuests() {
		questRepository.load();
	}

	@Override
	public DataLoadModule module() {
		return DataLoadModule.QUESTS;
	}

	public void loadRewardUpdate(Integer questId) {
		// orElseThrow raises NoSuchElementException when storage has no quest with this id.
		Quest quest		= questDatabase.retrieveByKey(questId).orElseThrow();
		// The quest must already be in the repository; a null here makes the next line throw
		// NullPointerException.
		Quest existing 	= questRepository.findByKey(questId);
		// Only the rewards change, and the loaded instance is kept, so any code holding it sees
		// the new rewards.
		existing.setRewards(quest.getRewards());
	}
}
