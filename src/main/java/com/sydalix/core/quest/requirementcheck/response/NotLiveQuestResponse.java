package com.sydalix.core.quest.requirementcheck.response;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.ECPlayer;

public class NotLiveQuestResponse implements QuestRequirementCheckResponse {

   private final boolean hasPermission;

   /**
    * The permission is read once here, so later permission changes do not affect an existing
    * response.
    */
   public NotLiveQuestResponse(ECPlayer player) {
      this.hasPermission = player.getPermission().hasPermission("sydalix.quest.play-offline");
   }

   @Override
   public boolean canPlay() {
      // Without the offline play permission a non-live quest can neither be played nor seen.
      return hasPermission;
   }

   @Override
   public boolean mayShowOnMenu() {
      return hasPermission;
   }

   @Override
   public String message() {
      //Only players allowed to play non-live quests are told that the quest is not live
      return hasPermission ? I18n.getLabel("quest.not-live"): null;
   }
}
