/*
 * Immutable value holding a quest's id, its name and the display names of its currently active
 * objectives, built for the player's in-progress quest list.
 */
package com.sydalix.core.quest.menu;

import java.util.List;

public class QuestInProgressMenuItem {

    private final int id;
    private final String title;
    private final List<String> objectives;

    public QuestInProgressMenuItem(int id, String title, List<String> objectives) {
        this.id = id;
        this.title = title;
        this.objectives = objectives;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getObjectives() {
        return objectives;
    }
}
