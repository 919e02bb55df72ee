/*
 * Describes how a quest can be started: by an NPC, a block or an area, within an optional time
 * window and on set days, with an XP requirement, a precondition script, repeat rules and a
 * cooldown. The NPC is not stored directly. It is looked up by npcId through a shared static
 * NPCRepository and cached, so getNpc and isBlankStarter can reach the repository. Required quests
 * and characters are attached through setters after construction. Each player's progress is a
 * QuestStartElementLifecycle: getNewLifecycle builds a new one, and getLifecycle fetches the one
 * already tracked in the player's quest state.
 */
package com.sydalix.core.quest.element;

import com.sydalix.base.worldarea.WorldArea;
import com.sydalix.cdi.Service;
import com.sydalix.common.CachedValue;
import com.sydalix.common.DaysOfWeek;
import com.sydalix.common.QuestElementType;
import com.sydalix.common.coordinate.BlockCoordinate;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.npc.NPC;
import com.sydalix.core.npc.NPCRepository;
import com.sydalix.core.quest.Quest;
import com.sydalix.core.quest.RequiredCharacter;
import com.sydalix.core.quest.RequiredQuest;
import com.sydalix.core.quest.element.lifecycle.QuestStartElementLifecycle;
import com.sydalix.core.quest.questplayer.QuestPlayer;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public class QuestStartElement extends QuestElement {

  private final Integer npcId;
  private final BlockCoordinate blockInteract;
  private final WorldArea locationReachArea;
  private final Date startTime;
  private final Date endTime;
  private final int xpRequired;
  private final boolean allowMultiplePlay;
  private final int playCoolDownHours;
  private final String preConditionScript;
  private final DaysOfWeek playableDays;
  /**
   * Loads the NPC when first asked for and loads it again once the cache counts as expired; the
   * constructor shows how it is built.
   */
  private final CachedValue<NPC> npc;
  /**
   * Not final and null until setRequiredQuests is called; requiredCharacters below works the same
   * way through its own setter.
   */
  private List<RequiredQuest> requiredQuests;
  private List<RequiredCharacter> requiredCharacters;

  public QuestStartElement(UUID id, String name, String nameKey, Quest quest, Integer npcId,
                           BlockCoordinate blockInteract, WorldArea locationReachArea, Date startTime, Date endTime,
                           int xpRequired, boolean allowMultiplePlay, int playCoolDownHours, String preConditionScript,
                           DaysOfWeek playableDays) {
    super(id, name, nameKey, quest);
    // The supplier reads npcId through getNpcId() only when it runs, so it sees the value assigned
    // a few lines below. The method reference on the next line reads the static npcRepository
    // right here, so that field must already be injected or construction throws
    // NullPointerException.
    npc = CachedValue
        .build(() -> npcRepository.findByKey(getNpcId()))
        .expiredIfOlderThanDuration(npcRepository::getDurationSinceLastLoad)
        .complete();
    this.npcId = npcId;
    this.blockInteract = blockInteract;
    this.locationReachArea = locationReachArea;
    this.startTime = startTime;
    this.endTime = endTime;
    this.xpRequired = xpRequired;
    this.allowMultiplePlay = allowMultiplePlay;
    this.playCoolDownHours = playCoolDownHours;
    this.preConditionScript = preConditionScript;
    this.playableDays = playableDays;
  }

  public Integer getNpcId() {
    return npcId;
  }

  public NPC getNpc() {
    return npc.get();
  }

  public BlockCoordinate getBlockInteract() {
    return blockInteract;
  }

  public WorldArea getLocationReachArea() {
    return locationReachArea;
  }

  public Date getStartTime() {
    return startTime;
  }

  public Date getEndTime() {
    return endTime;
  }

  /**
   * A null bound leaves that side of the window open. Example: with startTime null and endTime
   * tomorrow this gives true; once endTime has passed it gives false.
   */
  public boolean isTimeActive() {
    return (startTime == null || DateUtils.isInPast(startTime)) && (endTime == null || DateUtils.isInFuture(endTime));
  }

  public int getXpRequired() {
    return xpRequired;
  }

  public boolean isAllowMultiplePlay() {
    return allowMultiplePlay;
  }

  public int getPlayCoolDownHours() {
    return playCoolDownHours;
  }

  public String getPreConditionScript() {
    return preConditionScript;
  }

  public DaysOfWeek getPlayableDays() {
    return playableDays;
  }

  public List<RequiredQuest> getRequiredQuests() {
    return requiredQuests;
  }

  public void setRequiredQuests(List<RequiredQuest> requiredQuests) {
    this.requiredQuests = requiredQuests;
  }

  public List<RequiredCharacter> getRequiredCharacters() {
    return requiredCharacters;
  }

  public void setRequiredCharacters(List<RequiredCharacter> requiredCharacters) {
    this.requiredCharacters = requiredCharacters;
  }

  /**
   * Goes through getNpc instead of testing npcId, so it may query the repository even when npcId
   * is null.
   */
  public boolean isBlankStarter() {
    return getNpc() == null && getLocationReachArea() == null && getBlockInteract() == null;
  }

  @Override
  public QuestElementType getQuestElementType() {
    return QuestElementType.STARTER;
  }

  @Override
  public QuestStartElementLifecycle getLifecycle(QuestPlayer player) {
    return (QuestStartElementLifecycle) player.getTrackedQuestState().requireElementLifecycle(this);
  }

  @Override
  public QuestStartElementLifecycle getNewLifecycle(QuestPlayer player) {
    return new QuestStartElementLifecycle(this, player);
  }

  @Override
  public boolean equals(Object o) {
    return super.equals(o);
  }

  @Override
  public int hashCode() {
    return super.hashCode();
  }

  /**
   * Static and filled by injection, so every instance shares it; the NPC cache built in the
   * constructor depends on it.
   */
  @Service
  private static NPCRepository npcRepository;

}
