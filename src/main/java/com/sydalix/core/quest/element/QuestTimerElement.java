/*
 * Quest element for a timer step with a fixed duration and a silent flag. As with the other
 * elements, each player's state is a QuestTimerElementLifecycle, made by getNewLifecycle and
 * fetched from the player's tracked quest state by getLifecycle.
 */
package com.sydalix.core.quest.element;

import com.sydalix.common.QuestElementType;
import com.sydalix.core.quest.Quest;
import com.sydalix.core.quest.element.lifecycle.QuestTimerElementLifecycle;
import com.sydalix.core.quest.questplayer.QuestPlayer;

import java.util.UUID;

public class QuestTimerElement extends QuestElement {

  /**
   * Stored as a raw long; this class does not fix its unit, and the code that reads it decides.
   */
  private final long timerDuration;
  private final boolean silentTimer;

  /**
   * timerDuration is not checked, so zero or negative values are stored unchanged.
   */
  public QuestTimerElement(UUID id, String name, String nameKey, Quest quest, long timerDuration, boolean silentTimer) {
    super(id, name, nameKey, quest);
    this.timerDuration = timerDuration;
    this.silentTimer = silentTimer;
  }

  public long getTimerDuration() {
    return timerDuration;
  }

  public boolean isSilentTimer() {
    return silentTimer;
  }

  @Override
  public QuestElementType getQuestElementType() {
    return QuestElementType.TIMER;
  }

  @Override
  public QuestTimerElementLifecycle getLifecycle(QuestPlayer player) {
    return (QuestTimerElementLifecycle) player.getTrackedQuestState().requireElementLifecycle(this);
  }

  @Override
  public QuestTimerElementLifecycle getNewLifecycle(QuestPlayer player) {
    return new QuestTimerElementLifecycle(this, player);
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
