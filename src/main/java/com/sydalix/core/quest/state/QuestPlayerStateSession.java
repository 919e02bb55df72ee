package com.sydalix.core.quest.state;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.quest.Quest;
import com.sydalix.core.quest.questplayer.QuestPlayer;

/**
 * Manages and modifies a players quest data returning the object version saved in memory
 */
public interface QuestPlayerStateSession {

   /**
    * Create a new representation of the player quest data and loads the data into it from persistence
    *
    * @param player the player in question
    * @return new instance of PlayerQuestData
    */
   PlayerQuestData loadQuestDataForPlayer(QuestPlayer player);

   /**
    * Persist the data in the given player's quest data object to the database
    *
    * @param player the player in question
    */
   void persistQuestDataForPlayer(ECPlayer player);

   /**
    * Removes all saved progress for a quest for all players
    *
    * @param quest the quest to reset
    * @return the number of players whose state was reset
    */
   int resetStateForQuestForAllPlayers(Quest quest);

   /**
    * @return true if any player currently has this quest in progress
    */
   boolean isQuestInProgress(int questId);

}
