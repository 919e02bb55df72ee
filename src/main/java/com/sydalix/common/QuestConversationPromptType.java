/*
 * Kinds of prompt in a quest conversation. Each carries the resource key of its default dialog
 * title, which getTranslatedDefaultDialogTitle resolves through I18n at call time.
 */
package com.sydalix.common;

import com.sydalix.common.i18n.I18n;

/**
 * Type of a prompt in a quest conversation.
 *
 */
public enum QuestConversationPromptType {

    TEXT("quest.prompt-type.text.title"),
    YES_NO("quest.prompt-type.yes-no.title"),
    ALERT("quest.prompt-type.alert.title"),
    CHOICE("quest.prompt-type.choice.title"),
    SCRIPT("quest.prompt-type.script.title");

    private final String defaultTitleResourceKey;

    QuestConversationPromptType(String defaultTitleResourceKey) {
        this.defaultTitleResourceKey = defaultTitleResourceKey;
    }

    public String getTranslatedDefaultDialogTitle() {
        return I18n.getLabel(defaultTitleResourceKey);
    }
}
