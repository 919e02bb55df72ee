/*
 * Declares the three ways honor changes: set exactly, add an amount, or subtract one.
 */
package com.sydalix.core.player.honor;

import com.sydalix.core.player.CorePlayer;

public interface PlayerHonorSession {

    void setPlayersHonor(CorePlayer player, int value);

    void increasePlayersHonor(CorePlayer player, int amount);

    void decreasePlayersHonor(CorePlayer player, int amount);
}
