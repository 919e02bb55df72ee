/*
 * Conversation action response that carries only its objective and adds no data of its own.
 */
package com.sydalix.core.quest.element.conversation;

import com.sydalix.core.quest.element.QuestConversationObjective;

public class QuestConversationActionDefaultResponse extends QuestConversationActionResponse {

  public QuestConversationActionDefaultResponse(QuestConversationObjective objective) {
    super(objective);
  }

}
