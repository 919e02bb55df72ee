/*
 * A view of one club member for listings. The rank fields are null when there is no rank and also
 * in the owner's entry, whose owner flag is true.
 */
package com.sydalix.core.club.member;

import com.sydalix.core.club.rank.ClubPermissionLevel;
import com.sydalix.core.player.PlayerSimple;

import java.util.Date;

public record ClubMemberInfo(PlayerSimple player,
                             Integer rankId,
                             String rankName,
                             ClubPermissionLevel permissionLevel,
                             Date since,
                             boolean owner) {
}
