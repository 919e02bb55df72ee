/*
 * Conversation action response that pairs its objective with a CompletableFuture, which the code
 * handling the response can complete or wait on.
 */
package com.sydalix.core.quest.element.conversation;

import com.sydalix.core.quest.element.QuestConversationObjective;

import java.util.concurrent.CompletableFuture;

public class QuestConversationActionAutoAdvanceResponse extends QuestConversationActionResponse {

  /**
   * Held as given; this class never completes it.
   */
  private final CompletableFuture<Object> future;

  public QuestConversationActionAutoAdvanceResponse(QuestConversationObjective objective,
                                                    CompletableFuture<Object> future) {
    super(objective);
    this.future = future;
  }

  public CompletableFuture<Object> getFuture() {
    return future;
  }

}
