package com.sydalix.core.quest.requirementcheck.response;

/**
 * Each response answers play and visibility separately, so a quest can be visible but not
 * playable.
 */
public interface QuestRequirementCheckResponse {

   /**
    * @return True if the player can enter or continue the quest
    */
   boolean canPlay();

   /**
    * @return True if the quest may be shown on the menu
    */
   boolean mayShowOnMenu();

   /**
    * @return A message to display instead of the quest when it can be seen but not played (such as "quest coming soon", or "quest complete")
    */
   String message();

   /**
    * Convenience negation so callers can test for refusal without a leading "!".
    */
   default boolean cannotPlay() {
      return !canPlay();
   }
}
