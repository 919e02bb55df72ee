/*
 * Contract for fetching a player by in-game name or by account UUID.
 */
package com.sydalix.core.player;

import java.util.UUID;

public interface PlayerService {

    CorePlayer retrievePlayerByIgn(String ign);
    CorePlayer retrievePlayerByAccountUuid(UUID accountUuid);
}
