/*
 * Record that shows a join request or invite from the club's side: the player, its age in hours
 * and the message.
 */
package com.sydalix.core.club.joinrequest;

import com.sydalix.core.player.PlayerSimple;

public record ClubJoinRequestPlayerInfo(PlayerSimple player, int hoursSince, String message) {
}
