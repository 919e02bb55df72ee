/*
 * Conversation node that holds a single script text. Each player's state is a
 * QuestConversationScriptElementLifecycle, either created fresh by getNewLifecycle or taken from
 * the player's tracked conversation lifecycles by getLifecycle.
 */
package com.sydalix.core.quest.element.conversation;

import com.sydalix.core.quest.element.QuestConversationObjective;
import com.sydalix.core.quest.element.conversation.lifecycle.QuestConversationScriptElementLifecycle;
import com.sydalix.core.quest.questplayer.QuestPlayer;

import java.util.UUID;

public class QuestConversationScriptElement extends QuestConversationElement {

  private final String scriptText;

  public QuestConversationScriptElement(UUID id, QuestConversationObjective conversationObjective,
                                        boolean startingElement, String scriptText) {
    super(id, conversationObjective, startingElement);
    this.scriptText = scriptText;
  }

  public String getScriptText() {
    return scriptText;
  }

  @Override
  public QuestConversationScriptElementLifecycle getLifecycle(QuestPlayer player) {
    // A tracked lifecycle of another type makes this cast throw ClassCastException.
    return (QuestConversationScriptElementLifecycle)
            player.getTrackedQuestState().requireConversationElementLifecycle(this);
  }

  @Override
  public QuestConversationScriptElementLifecycle getNewLifecycle(QuestPlayer player) {
    return new QuestConversationScriptElementLifecycle(this, player);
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
    // Returns the whole script text instead of the base objective-and-id form, so a long script
    // produces long names in QuestConversationElementOutput.toString.
    return scriptText;
  }
}
