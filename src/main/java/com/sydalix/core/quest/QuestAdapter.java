/*
 * Gives each quest subclass its story group through a CachedValue whose loader asks the repository
 * for the id that the subclass supplies.
 */
package com.sydalix.core.quest;

import com.sydalix.cdi.Service;
import com.sydalix.common.CachedValue;
import com.sydalix.core.quest.storygroup.QuestStoryGroup;
import com.sydalix.core.quest.storygroup.QuestStoryGroupRepository;

public abstract class QuestAdapter {
	@Service
	private static QuestStoryGroupRepository questStoryGroupRepository;

	/**
	 * The bound method reference reads the static repository as each instance is built, so the
	 * repository must be injected before any subclass is constructed.
	 */
	private final CachedValue<QuestStoryGroup> storyGroup = CachedValue
			.build(() -> questStoryGroupRepository.findByKey(this.getQuestStoryGroupId())).expiredIfOlderThanDuration(questStoryGroupRepository::getDurationSinceLastLoad).complete();

	public abstract Integer getQuestStoryGroupId();

	public final QuestStoryGroup getStoryGroup() {
		return storyGroup.get();
	}
}
