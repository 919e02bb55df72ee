/*
 * Base for a node in a quest conversation. Each node belongs to one conversation objective, may be
 * marked as a starting node, and has a list of outputs that lead onward. Lookups by id, identifier
 * or output type scan that list and return the first match. Subclasses supply each player's
 * lifecycle, either created fresh by getNewLifecycle or fetched from tracked state by
 * getLifecycle. Equality depends on the id alone, and only between instances of the same concrete
 * class.
 */
package com.sydalix.core.quest.element.conversation;

import com.sydalix.common.QuestElementOutputType;
import com.sydalix.core.quest.QuestComponent;
import com.sydalix.core.quest.element.QuestConversationObjective;
import com.sydalix.core.quest.element.conversation.lifecycle.QuestConversationElementLifecycle;
import com.sydalix.core.quest.questplayer.QuestPlayer;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

public abstract class QuestConversationElement implements QuestComponent<QuestConversationObjective> {

  private final UUID id;
  private final QuestConversationObjective objective;
  private final boolean startingElement;
  /**
   * Null until setOutputs is called; every lookup below streams this list, so calling one earlier
   * throws NullPointerException.
   */
  private List<QuestConversationElementOutput> outputs;

  /**
   * Package-private, so only subclasses in this package can call it.
   */
  QuestConversationElement(UUID id, QuestConversationObjective objective, boolean startingElement) {
    this.id = id;
    this.objective = objective;
    this.startingElement = startingElement;
  }

  public UUID getId() {
    return id;
  }

  public QuestConversationObjective getObjective() {
    return objective;
  }

  public boolean isStartingElement() {
    return startingElement;
  }

  public List<QuestConversationElementOutput> getOutputs() {
    return outputs;
  }

  public QuestConversationElementOutput getOutputById(UUID id) {
    // Scans in list order and returns the first match if several share the id; no match throws
    // NoSuchElementException. The two lookups below work the same way.
    return getOutputs().stream().filter(o -> o.getId().equals(id)).findFirst().orElseThrow();
  }

  public QuestConversationElementOutput getOutputByIdentifier(String outputIdentifier) {
    return getOutputs().stream().filter(o -> o.getIdentifier().equals(outputIdentifier)).findFirst().orElseThrow();
  }

  public QuestConversationElementOutput getOutputByType(QuestElementOutputType type) {
    return getOutputs().stream().filter(o -> o.getType().equals(type)).findFirst().orElseThrow();
  }

  public QuestConversationElementOutput getSuccessOutput() {
    return getOutputByType(QuestElementOutputType.SUCCESS);
  }

  public QuestConversationElementOutput getFailureOutput() {
    return getOutputByType(QuestElementOutputType.FAILURE);
  }

  public void setOutputs(List<QuestConversationElementOutput> outputs) {
    this.outputs = outputs;
  }

  @Override
  public QuestConversationObjective getElement() { return getObjective(); }

  public abstract QuestConversationElementLifecycle<?> getLifecycle(QuestPlayer player);

  public abstract QuestConversationElementLifecycle<?> getNewLifecycle(QuestPlayer player);

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    QuestConversationElement that = (QuestConversationElement) o;
    return Objects.equals(id, that.id);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id);
  }

  @Override
  public String toString() {
    // Shows the objective's text, then " > ", then the id.
    return objective.toString() + " > " + id.toString();
  }
}
