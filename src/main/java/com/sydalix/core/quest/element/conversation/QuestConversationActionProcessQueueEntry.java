/*
 * Immutable pair of a player and the response queued for that player.
 */
package com.sydalix.core.quest.element.conversation;

import com.sydalix.core.quest.questplayer.QuestPlayer;

public record QuestConversationActionProcessQueueEntry(QuestPlayer player, QuestConversationActionResponse actionResponse) { }
