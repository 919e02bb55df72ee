/*
 * Contract for assigning players to houses, finding a player's house, counting members and
 * deciding whether a house may take new members, with houses referred to by id.
 */
package com.sydalix.core.university.house;

import com.sydalix.core.player.CorePlayer;

import java.util.Optional;

public interface UniversityHouseSession {

    void setPlayersUniversityHouse(CorePlayer corePlayer, UniversityHouse house);

    Optional<UniversityHouse> getPlayersUniversityHouse(CorePlayer corePlayer);

    boolean isPlayerInHouse(CorePlayer corePlayer, int houseId);

    int getHouseMemberCount(int houseId);

    boolean canHouseAcceptNewMembers(int houseId);
}
