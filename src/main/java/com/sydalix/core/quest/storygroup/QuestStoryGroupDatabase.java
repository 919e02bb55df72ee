/*
 * Turns rows of the QUEST_STORY_GROUP table into QuestStoryGroup objects. retrieveAll selects all
 * rows and maps each one through the private row converter below.
 */
package com.sydalix.core.quest.storygroup;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

/**
 * Loads every story group from the QUEST_STORY_GROUP table.
 */
public class QuestStoryGroupDatabase implements RepositoryDatasource<QuestStoryGroup, Integer> {

    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_NAME = "NAME";
    private static final String COLUMN_DESCRIPTION = "DESCRIPTION";
    private static final String COLUMN_PARENT_GROUP_ID = "PARENT_GROUP_ID";

    @Override
    public List<QuestStoryGroup> retrieveAll() {
        return Query.selectAllFrom("QUEST_STORY_GROUP")
                .getList(this::getQuestStoryGroupFromResultRow);
    }

    private QuestStoryGroup getQuestStoryGroupFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        String name = row.getString(COLUMN_NAME);
        String description = row.getString(COLUMN_DESCRIPTION);
        // Read as nullable because a top-level group stores no parent, while the id column is read
        // as a primitive int.
        Integer parentGroupId = row.getNullableInt(COLUMN_PARENT_GROUP_ID);

        // The int id is boxed to Integer when passed to the constructor.
        return new QuestStoryGroup(id, name, description, parentGroupId);
    }
}
