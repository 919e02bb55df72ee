package com.sydalix.core.quest.placeholder;

import com.sydalix.core.quest.Quest;
import com.sydalix.core.quest.questplayer.QuestPlayer;

/**
 * Replaces quest placeholders inside display text for one player.
 */
public interface QuestPlaceholderSession {

    /**
     * Parses text containing quest placeholders and indicated by the '%' character and replaces them with
     * their equivalent values as computed by the scripts of the matching global and local quest placeholders.
     * This is used to configure instruction text, goal descriptions, etc.
     *
     * @param text Text containing placeholder prefixed with '%'
     * @param player The sydalix player
     * @param quest The quest
     * @return Original instructions where all placeholders have been replaced with their target values
     */
    String translatePlaceholders(String text, QuestPlayer player, Quest quest);
}
