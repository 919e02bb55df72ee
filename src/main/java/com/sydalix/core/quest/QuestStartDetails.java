/*
 * Result of a start lookup: the quest, whether it can be played now, whether it may appear on a
 * menu, and the starting element to use.
 */
package com.sydalix.core.quest;

import com.sydalix.core.quest.element.QuestStartElement;

public record QuestStartDetails(Quest quest, boolean canPlayNow, boolean showOnMenu, QuestStartElement startingElement) {
}
