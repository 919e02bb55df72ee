/*
 * Directed pair of player ids identifying one friend record; order matters.
 */
package com.sydalix.core.player.friend;

public record PlayerFriendKey(int sourcePlayerId, int targetPlayerId) {
}
