/*
 * Conversation action response that pairs its objective with a QuestElementOutput; both are stored
 * as given and exposed read-only.
 */
package com.sydalix.core.quest.element.conversation;

import com.sydalix.core.quest.element.QuestConversationObjective;
import com.sydalix.core.quest.element.QuestElementOutput;

public class QuestConversationActionObjectiveCompleteResponse extends QuestConversationActionResponse {

  /**
   * May be null, because the constructor does not check it.
   */
  private final QuestElementOutput output;

  public QuestConversationActionObjectiveCompleteResponse(QuestConversationObjective objective,
                                                          QuestElementOutput output) {
    super(objective);
    this.output = output;
  }

  public QuestElementOutput getOutput() {
    return output;
  }

}
