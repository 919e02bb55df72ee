/*
 * Reads and writes whether a player has finished induction. Reads come from the player record, and
 * writes go through the shared PlayerInductionSession.
 */
package com.sydalix.core.player.induction;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.AbstractPlayerAccessor;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.featureflag.FeatureFlag;

public class PlayerInductionAccessor extends AbstractPlayerAccessor {
    @Service
    private static PlayerInductionSession playerInductionSession;

    public PlayerInductionAccessor(final CorePlayer player) {
        super(player);
    }

    public boolean isComplete() {
        // With the induction feature disabled, every player counts as complete whatever the stored
        // value is.
        if (FeatureFlag.PLAYER_INDUCTION.isDisabled()) {
            return true;
        }
        return player.isFinishedInduction();
    }

    public boolean isIncomplete() {
        return !isComplete();
    }

    public void setComplete(final boolean complete) {
        playerInductionSession.setPlayerFinishedInduction(player, complete);
    }
}
