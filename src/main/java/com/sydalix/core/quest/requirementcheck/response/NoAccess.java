package com.sydalix.core.quest.requirementcheck.response;

/**
 * A generic minimal response that represents any instance where a player
 * may not have access to a quest
 */
public class NoAccess implements QuestRequirementCheckResponse {

   /**
    * Text returned from message(); stored as given, so null here means no message.
    */
   private final String message;

   /**
    * Unlike AlreadyPlayedQuest, this response also hides the quest from the menu, so its message
    * is never shown in the quest's place.
    */
   public NoAccess(String message) {
      this.message = message;
   }

   @Override
   public boolean canPlay() {
      return false;
   }

   @Override
   public boolean mayShowOnMenu() {
      return false;
   }

   @Override
   public String message() {
      return message;
   }
}
