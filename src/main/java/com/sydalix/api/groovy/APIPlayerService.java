package com.sydalix.api.groovy;

import com.sydalix.api.common.APIPlayerDto;

import java.util.UUID;

/**
 * Players can be found by internal id, by in-game name or by account UUID.
 */
@SuppressWarnings("unused")
public interface APIPlayerService {

    /**
     * Returns a player by its internal ID.
     *
     * @param internalId The player's internal ID.
     * @return The matching {@link APIPlayerDto player}.
     */
    APIPlayerDto getPlayerByInternalId(int internalId);

    /**
     * Returns a player by their IGN (In-Game Name).
     *
     * @param ign The player's name.
     * @return The matching {@link APIPlayerDto player}.
     */
    APIPlayerDto getPlayerByIgn(String ign);

    /**
     * Returns a player by their account UUID.
     *
     * @param uuid The player's account UUID.
     * @return The matching {@link APIPlayerDto player}.
     */
    APIPlayerDto getPlayerByAccountUuid(UUID uuid);
}
