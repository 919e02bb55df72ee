/*
 * A player's link to one character: profile, first-met and last-seen durations, friendship, met
 * flag, and interact.
 */
package com.sydalix.api.common;

public interface APIPlayerCharacterDto {
    APICharacterProfileDto getCharacter();

    APIDurationDto getDurationSinceFirstMet();
    APIDurationDto getDurationSinceLastSeen();

    APIPlayerCharacterFriendshipDto getFriendship();

    boolean isMet();
    void interact();
}
