/*
 * Resolves players through PlayerRepository and turns an empty lookup into
 * PlayerNotFoundException, so callers receive either a CorePlayer or that exception. Name lookups
 * are case-insensitive.
 */
package com.sydalix.core.player;

import com.sydalix.cdi.Service;

import java.util.UUID;

public class PlayerServiceImpl implements PlayerService {

    @Service
    private PlayerRepository playerRepository;

    @Override
    public CorePlayer retrievePlayerByIgn(String ign) {
        return playerRepository.findPlayerByIgn(ign).orElseThrow(PlayerNotFoundException::new);
    }

    @Override
    public CorePlayer retrievePlayerByAccountUuid(UUID accountUuid) {
        return playerRepository.findPlayerByAccountUuid(accountUuid).orElseThrow(PlayerNotFoundException::new);
    }
}
