/*
 * Creates a club for an owner from a name and chat tag.
 */
package com.sydalix.core.club;

import com.sydalix.core.player.ECPlayer;

public interface ClubCreateSession {

    ClubCreateResponse createClub(ECPlayer owner, String clubName, String clubTag) throws ClubCreateException;
}
