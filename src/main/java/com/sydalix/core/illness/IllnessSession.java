package com.sydalix.core.illness;

import com.sydalix.core.player.ECPlayer;

/** Illness session which handles various illness operations */
public interface IllnessSession {

  /**
   * @param player player who wants to see information
   * @param illness the illness wanted to be seen
   * @return true if the player meets the requirements to see this information
   */
  boolean canSeeAdvancedIllnessInformation(ECPlayer player, Illness illness);
}
