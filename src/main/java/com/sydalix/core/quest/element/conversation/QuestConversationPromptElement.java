/*
 * Conversation node that presents a prompt. It holds a title, body text, a prompt type, three
 * script strings (prompt, validation and processing) and a list of choices set after construction.
 * The title is also copied into invalid-input responses and serves as this node's toString. Each
 * player's state is a QuestConversationPromptElementLifecycle, fetched from the player's tracked
 * conversation lifecycles or created fresh.
 */
package com.sydalix.core.quest.element.conversation;

import com.sydalix.common.QuestConversationPromptType;
import com.sydalix.core.quest.element.QuestConversationObjective;
import com.sydalix.core.quest.element.conversation.lifecycle.QuestConversationPromptElementLifecycle;
import com.sydalix.core.quest.prompt.QuestConversationPromptChoice;
import com.sydalix.core.quest.questplayer.QuestPlayer;

import java.util.List;
import java.util.UUID;

public class QuestConversationPromptElement extends QuestConversationElement {

  private final String title;
  private final String text;
  private final QuestConversationPromptType type;
  private final String promptScript;
  private final String validationScript;
  private final String processingScript;
  /**
   * Null until setChoices runs; getChoiceById streams this list, so calling it earlier throws
   * NullPointerException.
   */
  private List<QuestConversationPromptChoice> choices;

  public QuestConversationPromptElement(UUID id, QuestConversationObjective conversationObjective,
                                 boolean startingElement, String title, String text, QuestConversationPromptType type,
                                 String promptScript, String validationScript, String processingScript) {
    super(id, conversationObjective, startingElement);
    this.title = title;
    this.text = text;
    this.type = type;
    this.promptScript = promptScript;
    this.validationScript = validationScript;
    this.processingScript = processingScript;
  }

  public String getTitle() {
    return title;
  }

  public String getText() {
    return text;
  }

  public QuestConversationPromptType getType() {
    return type;
  }

  public String getPromptScript() {
    return promptScript;
  }

  public String getValidationScript() {
    return validationScript;
  }

  public String getProcessingScript() {
    return processingScript;
  }

  public List<QuestConversationPromptChoice> getChoices() {
    return choices;
  }

  public QuestConversationPromptChoice getChoiceById(int id) {
    // Compares ids numerically and returns the first match; an unknown id throws
    // NoSuchElementException. Example: with choices 1 and 2, asking for 3 throws.
    return getChoices().stream().filter(c -> c.getId() == id).findFirst().orElseThrow();
  }

  public void setChoices(List<QuestConversationPromptChoice> choices) {
    this.choices = choices;
  }

  @Override
  public QuestConversationPromptElementLifecycle getLifecycle(QuestPlayer player) {
    return (QuestConversationPromptElementLifecycle) player.getTrackedQuestState()
                                                           .requireConversationElementLifecycle(this);
  }

  @Override
  public QuestConversationPromptElementLifecycle getNewLifecycle(QuestPlayer player) {
    return new QuestConversationPromptElementLifecycle(this, player);
  }

  @Override
  public boolean equals(Object o) {
    return super.equals(o);
  }

  @Override
  public int hashCode() {
    return super.hashCode();
  }

  @Override
  public String toString() {
    // Overrides the base objective-and-id form, so output names show the title instead; a null
    // title returns null.
    return title;
  }
}
