/*
 * Stores a player's induction-finished flag; PlayerInductionSessionImpl implements it.
 */
package com.sydalix.core.player.induction;

import com.sydalix.core.player.ECPlayer;

public interface PlayerInductionSession {
    void setPlayerFinishedInduction(ECPlayer player, boolean finishedInduction);
}
