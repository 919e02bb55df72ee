/*
 * Requirement-check answer that allows both play and menu display, with a null message because
 * nothing replaces the quest.
 */
package com.sydalix.core.quest.requirementcheck.response;

public class FullAccess implements QuestRequirementCheckResponse {

   @Override
   public boolean canPlay() {
      return true;
   }

   @Override
   public boolean mayShowOnMenu() {
      return true;
   }

   @Override
   public String message() {
      return null;
   }
}
