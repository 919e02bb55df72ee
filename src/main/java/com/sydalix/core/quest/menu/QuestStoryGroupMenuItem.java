/*
 * Immutable menu entry for a story group, holding the group's id and name along with a description
 * that may begin with a highlight.
 */
package com.sydalix.core.quest.menu;

public class QuestStoryGroupMenuItem implements QuestMenuItem {

    private final int id;
    private final String title;
    private final String description;
    /**
     * Null for groups with child groups or with no active quests; otherwise a percentage of
     * distinct quests completed, such as 50.0.
     */
    private final Double completionPercentage;

    public QuestStoryGroupMenuItem(int id, String title, String description, Double completionPercentage) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.completionPercentage = completionPercentage;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public Double getCompletionPercentage() {
        return completionPercentage;
    }

}
