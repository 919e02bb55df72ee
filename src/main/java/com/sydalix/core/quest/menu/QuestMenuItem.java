/*
 * Common read view of entries shown on the quest menu.
 */
package com.sydalix.core.quest.menu;

public interface QuestMenuItem {

    int getId();

    String getTitle();

    String getDescription();

}
