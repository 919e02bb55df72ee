/*
 * Response to rejected prompt input, carrying the prompt's title together with the message.
 */
package com.sydalix.core.quest.element.conversation;

public class QuestConversationActionInvalidInputResponse extends QuestConversationActionResponse {

  private final String title;
  private final String message;

  public QuestConversationActionInvalidInputResponse(QuestConversationPromptElement promptElement, String message) {
    // The objective and the title both come from the prompt element, so that element must not be
    // null.
    super(promptElement.getObjective());
    this.title = promptElement.getTitle();
    this.message = message;
  }

  public String getTitle() {
    return title;
  }

  public String getMessage() {
    return message;
  }

}
