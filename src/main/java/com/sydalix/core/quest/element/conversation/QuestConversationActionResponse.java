/*
 * Common base for conversation action responses: every subtype carries the conversation objective
 * it belongs to, set once in the protected constructor.
 */
package com.sydalix.core.quest.element.conversation;

import com.sydalix.core.quest.element.QuestConversationObjective;

public abstract class QuestConversationActionResponse {

  private final QuestConversationObjective objective;

  protected QuestConversationActionResponse(QuestConversationObjective objective) {
    this.objective = objective;
  }

  public QuestConversationObjective getObjective() {
    return objective;
  }

}
