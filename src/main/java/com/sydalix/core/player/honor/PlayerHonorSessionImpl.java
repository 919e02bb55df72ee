/*
 * Applies honor changes to the player and saves each one right away.
 */
package com.sydalix.core.player.honor;

import com.sydalix.core.player.CorePlayer;

public class PlayerHonorSessionImpl implements PlayerHonorSession {


    /**
     * Set a player's honor to an exact value
     */
    @Override
    public void setPlayersHonor(CorePlayer player, int value) {

        // No range check: any int, negative included, is stored.
        player.setHonorScore(value);
        player.save();
    }

    @Override
    public void increasePlayersHonor(CorePlayer player, int amount) {

        // Negative amounts are rejected, and zero returns early without saving.
        if (amount < 0) {
            throw new IllegalArgumentException("Value cannot be less than zero");
        }

        if (amount == 0) { //logically this is nothing
            return;
        }

        int currentHonor = player.getHonorScore();
        // Plain int addition, so a sum past Integer.MAX_VALUE wraps negative.
        player.setHonorScore(currentHonor + amount);
        player.save();
    }

    @Override
    public void decreasePlayersHonor(CorePlayer player, int amount) {

        if (amount < 0) {
            throw new IllegalArgumentException("Value cannot be less than zero");
        }

        if (amount == 0) { //logically this is nothing
            return;
        }

        int currentHonor = player.getHonorScore();
        // No floor at zero: a score of 3 decreased by 5 becomes -2.
        player.setHonorScore(currentHonor - amount);
        player.save();
    }
}
