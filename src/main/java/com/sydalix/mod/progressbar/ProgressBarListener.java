/*
 * Keeps a player's progress bar in step with their rank progression. It refreshes the bar when XP
 * changes and when the player joins. Both handlers compute the same percentage: XP past the
 * current rank's threshold, divided by that amount plus the XP still needed. The percentage is
 * left null when no next-rank figure exists. Each handler then passes the XP change, the
 * percentage and the current rank's colour to the bar.
 */
package com.sydalix.mod.progressbar;

import com.sydalix.base.eventbus.ECEventBusListener;
import com.sydalix.core.player.progression.ProgressionChangeEvent;
import com.sydalix.core.rank.Rank;
import com.sydalix.mod.player.ECPlayerJoinEvent;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.Optional;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Listener that is responsible for handling the progress bar.
 */
@Mod.EventBusSubscriber(value = Dist.DEDICATED_SERVER)
public class ProgressBarListener {
  
  @ECEventBusListener
  public static void onXpChange(ProgressionChangeEvent event) {
    Integer percentage = null;
    // Example: XP 150, threshold 100, 50 to go gives 50 of 100, so 50. If both parts are 0, the
    // division yields NaN, which the int cast turns into 0.
    if (event.getXpToNextRank() != null) {
      int xpThroughCurrent = event.getCurrentXpValue() - event.getCurrentRank().getXpThreshold();
      int total = xpThroughCurrent + event.getXpToNextRank();
      percentage = (int) ((double) xpThroughCurrent / total * 100);
    }
    
    // The event's player must be viewable as an OnlinePlayer to reach its display.
    OnlinePlayer onlinePlayer = event.getPlayer().require(OnlinePlayer.class);
    onlinePlayer.getDisplay().getProgressBar()
            .updateProgressBar(event.getXpAdded(), percentage, event.getCurrentRank().getColor());
  }
  
  @SubscribeEvent
  public static void onPlayerJoin(ECPlayerJoinEvent event) {
    Rank currentRank = event.getPlayer().getProgression().getRank();
    Optional<Integer> xpUntilNextRank = event.getPlayer().getProgression().getXpUntilNextRank();
    Integer percentage = null;
    if (xpUntilNextRank.isPresent()) {
      int xpThroughCurrent = event.getPlayer().getProgression().getXp() - currentRank.getXpThreshold();
      int total = xpThroughCurrent + xpUntilNextRank.get();
      percentage = (int) ((double) xpThroughCurrent / total * 100);
    }
    
    // A join reports an XP change of 0, so only the bar's level and colour are set.
    event.getPlayer().getDisplay().getProgressBar().updateProgressBar(0, percentage, currentRank.getColor());
  }
  
  /**
   * Holds only static handlers, so no instances are made.
   */
  private ProgressBarListener() {}
  
}
