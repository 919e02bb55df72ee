package com.sydalix.core.club;

/**
 * Provides club info on which pieces of the club a player can manage. Lets us build club management menus.
 */
public record ClubManageInfo(int clubId,
                             String clubName,
                             boolean viewJoinRequests,
                             boolean sendInvites,
                             boolean viewMembers,
                             boolean editDetails,
                             boolean disbandClub,
                             boolean joinRequestsEnabled) {
}
