/*
 * Read-only snapshot of one club rank, built by ClubRankSessionImpl.
 */
package com.sydalix.core.club.rank;

public record ClubRankInfo(int rankId, String rankName, ClubPermissionLevel permissionLevel, boolean defaultRank) {
}
