/*
 * Describes a university house: its id, name, chat tag and points, plus flags for leading and for
 * accepting new members.
 */
package com.sydalix.api.common;

public interface APIUniversityHouseDto {
    int getId();
    String getName();
    String getChatTag();
    APIUniversityHousePointsDto getPoints();
    boolean isLeading();
    boolean isAcceptingNewMembers();
}
