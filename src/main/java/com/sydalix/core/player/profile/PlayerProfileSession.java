/*
 * Declares the lookup that assembles a PlayerProfileInfo for a given player.
 */
package com.sydalix.core.player.profile;

import com.sydalix.core.player.ECPlayer;

public interface PlayerProfileSession {
    PlayerProfileInfo retrievePlayerProfile(ECPlayer player);
}
