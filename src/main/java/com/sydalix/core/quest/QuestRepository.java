/*
 * Quest repository backed by the injected quest database. Each finder builds a fresh search query
 * from the base repository, adds predicate filters and returns all matches as a list. Here
 * "active" means not archived. The achievement and progression finders instead require the quest
 * to be live and do not look at the archived flag.
 */
package com.sydalix.core.quest;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.repository.RepositorySearchQuery;
import com.sydalix.cdi.Service;
import com.sydalix.common.QuestType;

import java.util.List;

public class QuestRepository extends Repository<Quest, Integer> {

    @Service
    private QuestDatabase questDatabase;

    @Override
    protected RepositoryDatasource<Quest, Integer> getDatasource() {
        // The base repository reads quests through this datasource, which is filled in by @Service
        // injection.
        return questDatabase;
    }

    public List<Quest> findActiveQuestsByStoryGroup(int storyGroupId) {
        RepositorySearchQuery<Quest> searchQuery = createSearchQuery();
        searchQuery.filterNot(Quest::isArchived);
        // The null check must come first: the story group id is a reference compared with an int,
        // so == unboxes it and a null would throw NullPointerException.
        searchQuery.filter(q -> q.getQuestStoryGroupId() != null && q.getQuestStoryGroupId() == storyGroupId);
        return searchQuery.many();
    }

    public List<Quest> findActiveQuestsByStoryGroupAndType(int storyGroupId, QuestType questType) {
        RepositorySearchQuery<Quest> searchQuery = createSearchQuery();
        searchQuery.filterNot(Quest::isArchived);
        searchQuery.filter(q -> q.getQuestType() == questType);
        searchQuery.filter(q -> q.getQuestStoryGroupId() != null && q.getQuestStoryGroupId() == storyGroupId);
        return searchQuery.many();
    }

    public List<Quest> findActiveQuestsNotInAnyStoryGroupByType(QuestType questType) {
        RepositorySearchQuery<Quest> searchQuery = createSearchQuery();
        searchQuery.filterNot(Quest::isArchived);
        searchQuery.filter(q -> q.getQuestType() == questType);
        // Keeps only quests whose story group id is null, that is, quests outside every story
        // group.
        searchQuery.filter(q -> q.getQuestStoryGroupId() == null);
        return searchQuery.many();
    }

    public List<Quest> findActiveQuests() {
        RepositorySearchQuery<Quest> searchQuery = createSearchQuery();
        searchQuery.filterNot(Quest::isArchived);
        return searchQuery.many();
    }

    public List<Quest> findQuestsAsAchievements() {
        RepositorySearchQuery<Quest> searchQuery = createSearchQuery();
        searchQuery.filter(Quest::isAchievement);
        searchQuery.filter(Quest::isLive);
        return searchQuery.many();
    }

    public List<Quest> findQuestsForProgression() {
        RepositorySearchQuery<Quest> searchQuery = createSearchQuery();
        searchQuery.filter(Quest::isShowOnProgression);
        searchQuery.filter(Quest::isLive);
        return searchQuery.many();
    }

}
