/*
 * Prompt holding only an id, title and text, identified to callers by the ALERT prompt type.
 */
package com.sydalix.core.quest.prompt;

import com.sydalix.common.QuestConversationPromptType;

import java.util.UUID;

public class QuestAlertPrompt extends QuestPrompt {

    public QuestAlertPrompt(UUID id, String title, String text) {
        super(id, title, text);
    }

    @Override
    public QuestConversationPromptType getType() {
        return QuestConversationPromptType.ALERT;
    }
}
