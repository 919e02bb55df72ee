/*
 * Requirement-check answer that blocks play but keeps the quest listed on the menu, with a
 * localized already-played label as its message.
 */
package com.sydalix.core.quest.requirementcheck.response;

import com.sydalix.common.i18n.I18n;

public class AlreadyPlayedQuest implements QuestRequirementCheckResponse {

   @Override
   public boolean canPlay() {
      return false;
   }

   @Override
   public boolean mayShowOnMenu() {
      return true;
   }

   @Override
   public String message() {
      return I18n.getLabel("quest.already-played-quest");
   }
}
