/*
 * Quest element for a stopwatch step whose only setting is whether it runs silently. Each player's
 * state for it is a QuestStopwatchElementLifecycle, created by getNewLifecycle and later looked up
 * by getLifecycle from the player's tracked quest state.
 */
package com.sydalix.core.quest.element;

import com.sydalix.common.QuestElementType;
import com.sydalix.core.quest.Quest;
import com.sydalix.core.quest.element.lifecycle.QuestStopwatchElementLifecycle;
import com.sydalix.core.quest.questplayer.QuestPlayer;

import java.util.UUID;

public class QuestStopwatchElement extends QuestElement {

  private final boolean silentStopwatch;

  public QuestStopwatchElement(UUID id, String name, String nameKey, Quest quest, boolean silentStopwatch) {
    super(id, name, nameKey, quest);
    this.silentStopwatch = silentStopwatch;
  }

  public boolean isSilentStopwatch() {
    return silentStopwatch;
  }

  @Override
  public QuestElementType getQuestElementType() {
    return QuestElementType.STOPWATCH;
  }

  @Override
  public QuestStopwatchElementLifecycle getLifecycle(QuestPlayer player) {
    return (QuestStopwatchElementLifecycle) player.getTrackedQuestState().requireElementLifecycle(this);
  }

  @Override
  public QuestStopwatchElementLifecycle getNewLifecycle(QuestPlayer player) {
    return new QuestStopwatchElementLifecycle(this, player);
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
