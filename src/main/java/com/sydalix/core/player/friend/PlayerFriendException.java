/*
 * Checked exception carrying a player-facing message when a friend request is refused.
 */
package com.sydalix.core.player.friend;

public class PlayerFriendException extends Exception {

    public PlayerFriendException(String message) {
        super(message);
    }
}
