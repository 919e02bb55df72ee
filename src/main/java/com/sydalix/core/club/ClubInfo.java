/*
 * Summary of one club for listings. It includes the owner, member count and whether a join request
 * can be sent.
 */
package com.sydalix.core.club;

import com.sydalix.core.player.PlayerSimple;

import java.util.Date;

public record ClubInfo(int clubId,
                       String clubName,
                       PlayerSimple owner,
                       Date startedDate,
                       int memberCount,
                       boolean canSendJoinRequest) {
}
