/*
 * Immutable value describing one option of a conversation prompt. It holds an int id, a label, a
 * display-order number, the UUID of a conversation element output and a reference to a
 * QuestConversationPromptElement.
 */
package com.sydalix.core.quest.prompt;

import com.sydalix.core.quest.element.conversation.QuestConversationPromptElement;

import java.util.UUID;

public class QuestConversationPromptChoice {

    private final int id;
    private final String label;
    /**
     * Stored only for ordering; nothing in this class sorts by it.
     */
    private final int displayOrder;
    /**
     * Kept as a UUID rather than as an element reference, so resolving it to an element is left to
     * callers.
     */
    private final UUID conversationElementOutputId;
    private final QuestConversationPromptElement prompt;

    public QuestConversationPromptChoice(int id, String label, int displayOrder, UUID conversationElementOutputId, QuestConversationPromptElement prompt) {
        this.id = id;
        this.label = label;
        this.displayOrder = displayOrder;
        this.conversationElementOutputId = conversationElementOutputId;
        this.prompt = prompt;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public UUID getConversationElementOutputId() {
        return conversationElementOutputId;
    }

    public QuestConversationPromptElement getPrompt() {
        return prompt;
    }
}
