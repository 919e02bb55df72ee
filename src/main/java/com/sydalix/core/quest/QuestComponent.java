/*
 * Lets a quest part reach its quest through its element; implementers supply only getElement.
 */
package com.sydalix.core.quest;

import com.sydalix.core.quest.element.QuestElement;

public interface QuestComponent<E extends QuestElement> {
	default Quest getQuest() {
		return getElement().getQuest();
	}

	E getElement();
}
