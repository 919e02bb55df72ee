/*
 * Declares the handling of a player's daily join, with an optional reward message.
 */
package com.sydalix.core.player.dailyjoin;

import com.sydalix.core.player.CorePlayer;

import java.util.Optional;

public interface PlayerDailyJoinRewardSession {
    Optional<String> processPlayerJoin(CorePlayer player);
}
