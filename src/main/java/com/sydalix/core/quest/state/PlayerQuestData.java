package com.sydalix.core.quest.state;

import com.sydalix.core.player.ECPlayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * All quest progress for one player, with at most one state per quest ID and at most one tracked
 * quest that must be in progress.
 */
public class PlayerQuestData {

   private final ECPlayer player;
   private Integer trackedQuestId = null;
   private final Map<Integer, PlayerQuestState> inProgressQuestMap = new HashMap<>();

   //A Lock to try to mark that this player is doing an operation with their quest data
   private final Lock lock = new ReentrantLock();

   public PlayerQuestData(ECPlayer player) {
      this.player = player;
   }

   public ECPlayer getPlayer() {
      return player;
   }

   /**
    * Get the PlayerQuestState for the quest being actively tracked
    *
    * @return Null if there is no tracked quest
    */
   public PlayerQuestState getTrackedQuestState() {
      if (trackedQuestId == null) {
         return null;
      }

      // A tracked ID is valid only while its quest is in progress; anything else is treated as
      // broken state rather than returned as null.
      if (!isQuestInProgress(trackedQuestId)) {
         throw new IllegalArgumentException("Players tracked quest is not on their in progress quest list");
      }

      return inProgressQuestMap.get(trackedQuestId);
   }

   public boolean hasTrackedQuest() {
      return trackedQuestId != null;
   }

   public boolean isTrackedQuest(int questId) {
      // The null check comes first because unboxing a null trackedQuestId in the comparison would
      // throw.
      return hasTrackedQuest() && trackedQuestId == questId;
   }

   /**
    * Add the state to whatever collection represents in progress quests.
    * This would be used when a quest is started or resumed.
    */
   public void addQuestStateToInProgress(PlayerQuestState questState) {
      // Duplicates are rejected so an existing state is never silently replaced.
      if (isQuestInProgress(questState.getQuest().getId())) {
         throw new IllegalArgumentException(String.format("Quest %s already in progress by player", questState.getQuest().getId()));
      }

      inProgressQuestMap.put(questState.getQuest().getId(), questState);
   }

   /**
    * @throws IllegalArgumentException If the quest ID is not in progress
    */
   public void setTrackedQuest(int questId) {
      if (!isQuestInProgress(questId)) {
         throw new IllegalArgumentException(String.format("Invalid quest ID: %s", questId));
      }

      trackedQuestId = questId;
   }

   public void stopTrackingCurrentQuest() {
      trackedQuestId = null;
   }

   public void removeInProgressQuest(Integer questId) {
      inProgressQuestMap.remove(questId);
      // Removing the tracked quest also clears tracking, keeping getTrackedQuestState from
      // throwing later.
      if (trackedQuestId != null && Objects.equals(trackedQuestId, questId)) {
         trackedQuestId = null;
      }
   }

   public List<PlayerQuestState> getAllInProgressQuestStates() {
      // Returns a list the caller can iterate while the map changes; stream toList() is
      // unmodifiable.
      return inProgressQuestMap.values().stream().toList();
   }

   public boolean isQuestInProgress(int questId) {
      return inProgressQuestMap.containsKey(questId);
   }

   public PlayerQuestState getStateForQuest(int questId) {
      return inProgressQuestMap.get(questId);
   }

   /**
    * Returns false at once if the lock is held elsewhere; a caller that gets true must call
    * unlock, and calling unlock without holding the lock throws.
    */
   public boolean tryLock() {
      return lock.tryLock();
   }

   public void unlock() {
      lock.unlock();
   }
}
