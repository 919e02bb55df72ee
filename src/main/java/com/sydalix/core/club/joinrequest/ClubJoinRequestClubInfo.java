/*
 * Record that shows a join request or invite from the player's side: which club, its age in hours,
 * and its status.
 */
package com.sydalix.core.club.joinrequest;

import com.sydalix.common.ClubJoinRequestStatus;

public record ClubJoinRequestClubInfo(
    int clubId,
    String clubName,
    int hoursSince,
    String message,
    ClubJoinRequestStatus status,
    String statusMessage
) {
}
