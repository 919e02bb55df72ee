/*
 * One outgoing link from a conversation element: it names the element that owns it, a type and an
 * identifier, and points either to the next conversation element or to a quest element output. The
 * targets arrive first only as ids. The matching objects start as null and are filled in later
 * through setNextConversationElement and setElementOutput, so their getters return null until
 * then. Equality and the hash use the id only.
 */
package com.sydalix.core.quest.element.conversation;

import com.sydalix.common.QuestElementOutputType;
import com.sydalix.core.quest.element.QuestElementOutput;

import java.util.Objects;
import java.util.UUID;

public class QuestConversationElementOutput {

  private final UUID id;
  private final QuestConversationElement conversationElement;
  private final QuestElementOutputType type;
  private final String identifier;
  /**
   * Holds only the raw target id; the matching object is set separately, and nothing checks that
   * it has this id.
   */
  private final UUID nextConversationElementId;
  private final UUID elementOutputId;
  private QuestConversationElement nextConversationElement;
  private QuestElementOutput elementOutput;

  public QuestConversationElementOutput(UUID id, QuestConversationElement conversationElement,
                                        QuestElementOutputType type, String identifier,
                                        UUID nextConversationElementId, UUID elementOutputId) {
    this.id = id;
    this.conversationElement = conversationElement;
    this.nextConversationElement = null;
    this.type = type;
    this.identifier = identifier;
    this.nextConversationElementId = nextConversationElementId;
    this.elementOutput = null;
    this.elementOutputId = elementOutputId;
  }

  public UUID getId() {
    return id;
  }

  public QuestConversationElement getConversationElement() {
    return conversationElement;
  }

  public QuestElementOutputType getType() {
    return type;
  }

  public String getIdentifier() {
    return identifier;
  }

  public UUID getNextConversationElementId() {
    return nextConversationElementId;
  }

  public QuestConversationElement getNextConversationElement() {
    return nextConversationElement;
  }

  public void setNextConversationElement(QuestConversationElement nextConversationElement) {
    this.nextConversationElement = nextConversationElement;
  }

  public UUID getElementOutputId() {
    return elementOutputId;
  }

  public QuestElementOutput getElementOutput() {
    return elementOutput;
  }

  public void setElementOutput(QuestElementOutput elementOutput) {
    this.elementOutput = elementOutput;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    QuestConversationElementOutput that = (QuestConversationElementOutput) o;
    return Objects.equals(id, that.id);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id);
  }

  @Override
  public String toString() {
    // Shows the owner's toString and then the identifier. A prompt element's toString is its
    // title, so title Greeting with identifier yes gives Greeting > yes.
    return conversationElement.toString() + " > " + identifier;
  }
}
