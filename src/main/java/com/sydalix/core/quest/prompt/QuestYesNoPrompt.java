/*
 * Prompt with only an id, title and text, told apart from the others solely by reporting the
 * YES_NO type.
 */
package com.sydalix.core.quest.prompt;

import com.sydalix.common.QuestConversationPromptType;

import java.util.UUID;

public class QuestYesNoPrompt extends QuestPrompt {

    public QuestYesNoPrompt(UUID id, String title, String text) {
        super(id, title, text);
    }

    @Override
    public QuestConversationPromptType getType() {
        return QuestConversationPromptType.YES_NO;
    }
}
