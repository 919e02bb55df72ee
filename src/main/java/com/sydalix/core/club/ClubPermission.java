/*
 * Actions within a club that a rank's permission level may allow.
 */
package com.sydalix.core.club;

public enum ClubPermission {
    MANAGE_JOIN_REQUESTS,
    SEND_INVITES,
    MANAGE_MEMBERS,
    EDIT_DETAILS,
    TRANSFER_CLUB,
    DISBAND_CLUB
}
