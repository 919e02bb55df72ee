/*
 * Conversation action response that pairs its objective with a QuestPrompt, stored as given and
 * returned by getPrompt.
 */
package com.sydalix.core.quest.element.conversation;

import com.sydalix.core.quest.element.QuestConversationObjective;
import com.sydalix.core.quest.prompt.QuestPrompt;

public class QuestConversationActionPromptResponse extends QuestConversationActionResponse {

  private final QuestPrompt prompt;

  public QuestConversationActionPromptResponse(QuestConversationObjective objective, QuestPrompt prompt) {
    super(objective);
    this.prompt = prompt;
  }

  public QuestPrompt getPrompt() {
    return prompt;
  }

}
