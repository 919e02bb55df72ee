/*
 * SCRIPT-type prompt that adds a script string to the inherited id, title and text; the script is
 * stored as given and not run here.
 */
package com.sydalix.core.quest.prompt;

import com.sydalix.common.QuestConversationPromptType;

import java.util.UUID;

public class QuestScriptPrompt extends QuestPrompt {

    private final String script;

    public QuestScriptPrompt(UUID id, String title, String text, String script) {
        super(id, title, text);
        this.script = script;
    }

    public String getScript() {
        return script;
    }

    @Override
    public QuestConversationPromptType getType() {
        return QuestConversationPromptType.SCRIPT;
    }
}
