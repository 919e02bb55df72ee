/*
 * Repository of quest story groups keyed by integer id and backed by the injected
 * QuestStoryGroupDatabase, with predicate scans that find root groups and the direct children of a
 * group.
 */
package com.sydalix.core.quest.storygroup;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;

public class QuestStoryGroupRepository extends Repository<QuestStoryGroup, Integer> {

    @Service
    private QuestStoryGroupDatabase questStoryGroupDatabase;

    @Override
    protected RepositoryDatasource<QuestStoryGroup, Integer> getDatasource() {
        return questStoryGroupDatabase;
    }

    public List<QuestStoryGroup> findGroupsWithNoParents() {
        return findListByPredicates(g -> g.getParentGroupId() == null);
    }

    public List<QuestStoryGroup> findChildGroups(final int groupId) {
        // The null check comes first because the parent id is a nullable Integer, and calling
        // intValue on null would throw.
        return findListByPredicates(g ->
                g.getParentGroupId() != null
                        && g.getParentGroupId().intValue() == groupId
        );
    }
}
