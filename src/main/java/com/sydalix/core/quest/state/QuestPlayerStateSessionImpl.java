/*
 * Moves players' quest progress between memory and QuestPlayerStateRepository. Loading
 * deserializes each stored row into a PlayerQuestData and restores the tracked quest. Saving
 * serializes each saveable in-progress quest, replaces all of the player's rows, and re-adds the
 * old rows for quests that failed to serialize. Resetting a quest deletes its rows, clears it from
 * online players' memory and notifies each affected player. isQuestInProgress checks online
 * players before it queries storage.
 */
package com.sydalix.core.quest.state;

import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.OnlinePlayerCache;
import com.sydalix.core.player.PlayerRepository;
import com.sydalix.core.quest.Quest;
import com.sydalix.core.quest.QuestPlaySession;
import com.sydalix.core.quest.QuestRepository;
import com.sydalix.core.quest.questplayer.QuestPlayer;
import com.sydalix.core.quest.state.persisted.QuestPlayerState;
import com.sydalix.core.quest.state.persisted.QuestPlayerStateRepository;
import com.sydalix.logging.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class QuestPlayerStateSessionImpl implements QuestPlayerStateSession {

   @Service
   private QuestPlayerStateRepository questPlayerStateRepository;

   @Service
   private QuestPlaySession questPlaySession;

   @Service
   private QuestRepository questRepository;

   @Service
   private PlayerRepository playerRepository;

   /**
    * Online players are taken from the shared cache singleton, not injected like the repositories.
    */
   private final OnlinePlayerCache onlinePlayerCache = OnlinePlayerCache.getInstance();

   @Override
   public PlayerQuestData loadQuestDataForPlayer(QuestPlayer player) {
      PlayerQuestData sessionData = new PlayerQuestData(player);

      Integer trackedQuestId = null;
      // A row that fails to deserialize is logged and skipped, so the player's other quests still
      // load.
      List<QuestPlayerState> progressList = questPlayerStateRepository.findByPlayer(player.getId());
      for (QuestPlayerState progress : progressList) {
         Quest quest = questRepository.findByKey(progress.getQuestId());
         try {
            PlayerQuestState playerQuestProgress = PlayerQuestState.deserialize(player, quest, progress.getProgress());
            // Only the first tracked row is kept; any later tracked row is logged and stays
            // untracked.
            if (progress.isTracked()) {
               if (trackedQuestId != null) {
                  log.error("Player {} has more than one tracked quest in persisted data", player.getIgn());
               } else {
                  trackedQuestId = quest.getId();
               }
            }
            sessionData.addQuestStateToInProgress(playerQuestProgress);
         } catch (Exception ex) {
            log.error(String.format("Error deserializing progress data for quest %s for player %s", quest.getName(), player.getIgn()), ex);
         }
      }
      // setTrackedQuest throws unless the quest is already in progress, so it runs only after
      // every state has been added.
      if (trackedQuestId != null) {
         sessionData.setTrackedQuest(trackedQuestId);
      }

      return sessionData;
   }

   @Override
   public void persistQuestDataForPlayer(ECPlayer player) {
      QuestPlayer questPlayer = player.require(QuestPlayer.class);

      // All persisted rows are replaced after serializing, so a quest left unsaved here (allowSave
      // false) loses its stored progress too; one that fails to serialize keeps its stored row.
      PlayerQuestData sessionData = questPlayer.getPlayerQuestData();
      List<QuestPlayerState> toSave = new ArrayList<>();
      Set<Integer> failedQuestIds = new HashSet<>();

      for (PlayerQuestState questProgress : sessionData.getAllInProgressQuestStates()) {
         // Quests whose active lifecycles forbid saving are skipped, and the full replace below
         // removes their stored rows.
         if (!questProgress.allowSave()) {
            continue;
         }
         try {
            byte[] data = questProgress.serialize();
            boolean isTracked = sessionData.isTrackedQuest(questProgress.getQuest().getId());
            QuestPlayerState questPlayerProgress = new QuestPlayerState(questProgress.getQuest().getId(), player.getId(), data, isTracked);
            toSave.add(questPlayerProgress);
         } catch (IOException ex) {
            failedQuestIds.add(questProgress.getQuest().getId());
            log.error(String.format("Error persisting quest state data for quest %s and player %s", questProgress.getQuest().getName(), player.getIgn()), ex);
         }
      }

      // Old rows must be read before removeExistingData deletes them. Their progress bytes are
      // reused, but the tracked flag is taken from current memory.
      for (QuestPlayerState old : questPlayerStateRepository.findByPlayer(questPlayer.getId())) {
         if (failedQuestIds.contains(old.getQuestId())) {
            toSave.add(new QuestPlayerState(old.getQuestId(), old.getPlayerId(), old.getProgress(), sessionData.isTrackedQuest(old.getQuestId())));
         }
      }

      // Delete-then-add replaces the whole set of the player's rows; this method never updates a
      // row in place.
      removeExistingData(questPlayer);

      for (QuestPlayerState state : toSave) {
         questPlayerStateRepository.add(state);
      }
   }

   private void removeExistingData(QuestPlayer player) {
      List<QuestPlayerState> playersCurrentPersistedData = questPlayerStateRepository.findByPlayer(player.getId());
      for (QuestPlayerState data : playersCurrentPersistedData) {
         questPlayerStateRepository.remove(data);
      }
   }

   @Override
   public int resetStateForQuestForAllPlayers(Quest quest) {
      Set<ECPlayer> affectedPlayers = new LinkedHashSet<>();

      // Stored rows are removed first, and each row's owner is counted even when that player is
      // offline.
      List<QuestPlayerState> progressList = questPlayerStateRepository.findByQuest(quest.getId());
      for (QuestPlayerState progress : progressList) {
         questPlayerStateRepository.remove(progress);

         //Add persisted players to affectedPlayers
         CorePlayer player = playerRepository.findByKey(progress.getPlayerId());
         affectedPlayers.add(player);
      }

      List<ECPlayer> onlinePlayers = onlinePlayerCache.getAllPlayers();
      for (ECPlayer player : onlinePlayers) {
         try {
            QuestPlayer questPlayer = player.require(QuestPlayer.class);
            if (questPlayer.getPlayerQuestData().isQuestInProgress(quest.getId())) {
               // The play session for this quest is cleared before the in-progress entry is
               // removed; removeInProgressQuest also drops tracking when this was the tracked
               // quest.
               questPlaySession.clearQuestStateForPlayer(quest, questPlayer);
               questPlayer.getPlayerQuestData().removeInProgressQuest(quest.getId());
               affectedPlayers.add(player);
            }
         } catch (Exception ex) {
            // Each player's failure is logged on its own, so the remaining online players are
            // still reset.
            log.error(String.format("Error resetting quest %s for player %s", quest, player), ex);
         }
      }

      final String resetMessage = I18n.getLabel("quest.reset-due-to-update", quest.getName());
      for (ECPlayer player : affectedPlayers) {
         player.notify(resetMessage);
      }

      // The count is the size of the set of notified players, both those with stored rows and
      // those online.
      return affectedPlayers.size();
   }

   @Override
   public boolean isQuestInProgress(int questId) {
      //check online players first
      boolean onlinePlayerHasInProgress = onlinePlayerCache.getAllPlayers().stream()
              .map(p -> p.require(QuestPlayer.class))
              .anyMatch(p -> p.isQuestInProgress(questId));
      
      //check persisted players second so we do not needlessly load from database
      if (onlinePlayerHasInProgress) {
         return true;
      }
      
      // Reached only when no online player has the quest in memory; any stored row for the quest
      // then counts as in progress.
      List<QuestPlayerState> persisted = questPlayerStateRepository.findByQuest(questId);
      return !persisted.isEmpty();
   }

   private static final Log log = Log.getLogger(QuestPlayerStateSessionImpl.class.getName());
}
