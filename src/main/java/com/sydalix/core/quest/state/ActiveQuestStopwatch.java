/*
 * Read-only holder for one running stopwatch: its identifier, its start time and whether it is
 * silent. PlayerQuestState builds these from active stopwatch lifecycles.
 */
package com.sydalix.core.quest.state;

import java.util.Date;

public class ActiveQuestStopwatch {

   private final String identifier;
   private final Date startTime;
   private final boolean silent;

   public ActiveQuestStopwatch(String identifier, Date startTime, boolean silent) {
      this.identifier = identifier;
      this.startTime = startTime;
      this.silent = silent;
   }

   public String getIdentifier() {
      return identifier;
   }

   public Date getStartTime() {
      return startTime;
   }

   public boolean isSilent() {
      return silent;
   }
}
