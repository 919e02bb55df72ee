/*
 * Called by PlayerInductionSessionImpl after a player's induction flag changes.
 */
package com.sydalix.core.player.induction;

import com.sydalix.core.player.ECPlayer;

public interface PlayerInductionModeService {
    void sendInductionModeUpdate(ECPlayer player);
}
