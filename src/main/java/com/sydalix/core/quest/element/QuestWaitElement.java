/*
 * Quest element for a waiting step that holds the number of inputs it needs. Each player's state
 * is a QuestWaitElementLifecycle, created by getNewLifecycle and retrieved through the player's
 * tracked quest state by getLifecycle.
 */
package com.sydalix.core.quest.element;

import com.sydalix.common.QuestElementType;
import com.sydalix.core.quest.Quest;
import com.sydalix.core.quest.element.lifecycle.QuestWaitElementLifecycle;
import com.sydalix.core.quest.questplayer.QuestPlayer;

import java.util.UUID;

public class QuestWaitElement extends QuestElement {

  /**
   * A boxed Integer, stored unchecked, so it may be null; code that unboxes it must handle that
   * case.
   */
  private final Integer inputsNeeded;

  public QuestWaitElement(UUID id, String name, String nameKey, Quest quest, Integer inputsNeeded) {
    super(id, name, nameKey, quest);
    this.inputsNeeded = inputsNeeded;
  }

  public Integer getInputsNeeded() {
    return inputsNeeded;
  }

  @Override
  public QuestElementType getQuestElementType() {
    return QuestElementType.WAITER;
  }

  @Override
  public QuestWaitElementLifecycle getLifecycle(QuestPlayer player) {
    return (QuestWaitElementLifecycle) player.getTrackedQuestState().requireElementLifecycle(this);
  }

  @Override
  public QuestWaitElementLifecycle getNewLifecycle(QuestPlayer player) {
    return new QuestWaitElementLifecycle(this, player);
  }

  @Override
  public boolean equals(Object o) {
    return super.equals(o);
  }

  @Override
  public int hashCode() {
    return super.hashCode();
  }

}
