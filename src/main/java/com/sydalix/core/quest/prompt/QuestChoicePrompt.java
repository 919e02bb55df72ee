/*
 * CHOICE-type prompt that adds a list of choices to the inherited id, title and text; each choice
 * pairs an int id with display text.
 */
package com.sydalix.core.quest.prompt;

import com.sydalix.common.QuestConversationPromptType;

import java.util.List;
import java.util.UUID;

public class QuestChoicePrompt extends QuestPrompt {

    /**
     * The list reference is stored as given, so later changes to the caller's list show through
     * getChoices.
     */
    private final List<Choice> choices;

    public QuestChoicePrompt(UUID id, String title, String text, List<Choice> choices) {
        super(id, title, text);
        this.choices = choices;
    }

    public List<Choice> getChoices() {
        return choices;
    }

    public record Choice(int id, String text){}

    @Override
    public QuestConversationPromptType getType() {
        return QuestConversationPromptType.CHOICE;
    }
}
