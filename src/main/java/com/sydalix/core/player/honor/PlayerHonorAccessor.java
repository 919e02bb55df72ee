/*
 * Per-player honor handle: reads come straight from the player's honor score, and every change is
 * passed to the honor session, which stores and saves it.
 */
package com.sydalix.core.player.honor;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.AbstractPlayerAccessor;
import com.sydalix.core.player.CorePlayer;

public class PlayerHonorAccessor extends AbstractPlayerAccessor {

    /**
     * Static and shared by all instances, so it must be injected before any setter is called.
     */
    @Service
    private static PlayerHonorSession playerHonorSession;

    public PlayerHonorAccessor(CorePlayer player) {
        super(player);
    }

    public int getValue() {
        return this.player.getHonorScore();
    }

    public void setValue(int value) {
        playerHonorSession.setPlayersHonor(this.player, value);
    }

    public void increase(int amount) {
        playerHonorSession.increasePlayersHonor(this.player, amount);
    }

    public void decrease(int amount) {
        playerHonorSession.decreasePlayersHonor(this.player, amount);
    }
}
