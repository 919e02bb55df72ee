/*
 * Public API view of a player's induction state that passes reads and writes straight to
 * PlayerInductionAccessor. The accessor's feature-flag check therefore applies to isComplete,
 * while setComplete always reaches the session.
 */
package com.sydalix.core.player.induction;

import com.sydalix.api.common.APIPlayerInductionMode;

public class APIPlayerInductionModeImpl implements APIPlayerInductionMode {
    private final PlayerInductionAccessor playerInductionAccessor;

    public APIPlayerInductionModeImpl(final PlayerInductionAccessor playerInductionAccessor) {
        this.playerInductionAccessor = playerInductionAccessor;
    }

    @Override
    public boolean isComplete() {
        return playerInductionAccessor.isComplete();
    }

    @Override
    public void setComplete(final boolean complete) {
        playerInductionAccessor.setComplete(complete);
    }
}
