/*
 * Read-only holder for one running countdown: its identifier, end time, end colour and silent
 * flag. PlayerQuestState builds these from active timer lifecycles and always passes red as the
 * end colour.
 */
package com.sydalix.core.quest.state;

import com.sydalix.common.Argb;

import java.util.Date;

public class ActiveQuestTimer {

   private final String identifier;
   private final Date endTime;
   private final Argb endColor;
   private final boolean silent;

   public ActiveQuestTimer(String identifier, Date endTime, Argb endColor, boolean silent) {
      this.identifier = identifier;
      this.endTime = endTime;
      this.endColor = endColor;
      this.silent = silent;
   }

   public String getIdentifier() {
      return identifier;
   }

   public Date getEndTime() {
      return endTime;
   }

   public Argb getEndColor() {
      return endColor;
   }

   public boolean isSilent() {
      return silent;
   }
}
