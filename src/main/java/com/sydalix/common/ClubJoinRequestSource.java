/*
 * Two possible sources of a club join request: PLAYER or CLUB.
 */
package com.sydalix.common;

public enum ClubJoinRequestSource {
    PLAYER,
    CLUB
}
