package com.sydalix.core.quest.prompt;

import com.sydalix.common.QuestConversationPromptType;

import java.util.UUID;

/**
 * Base of the prompts a conversation shows to the player; the type tells which subclass it is.
 */
public abstract class QuestPrompt {

    /**
     * There is no equals override, so prompts compare by reference, not by id.
     */
    private final UUID id;
    private final String title;
    private final String text;

    protected QuestPrompt(UUID id, String title, String text) {
        this.id = id;
        this.title = title;
        this.text = text;
    }

    public UUID getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    /**
     * Each subclass returns its own constant. Callers check it before treating a prompt as that
     * subclass.
     */
    public abstract QuestConversationPromptType getType();
}
