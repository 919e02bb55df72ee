package com.sydalix.mod.player;

import com.sydalix.api.common.APIPlayerDto;
import com.sydalix.api.groovy.APIPlayerService;
import com.sydalix.cdi.Service;
import com.sydalix.common.NotFoundException;
import com.sydalix.core.player.APIPlayerDtoImpl;
import com.sydalix.core.player.PlayerRepository;

import java.util.UUID;

/**
 * Implements the APIPlayerService and provides methods to get a player via their internal id,
 * in-game name, or account UUID.
 */
public class APIPlayerServiceImpl implements APIPlayerService {

    @Service
    private PlayerRepository playerRepository;

    /**
     * Retrieves an APIPlayerDto instance for a player with the specified internal id.
     *
     * @param id the internal id of the player
     * @return an APIPlayerDto instance for the player with the specified id
     * @throws NotFoundException if the player with the specified id cannot be found
     */
    @Override
    public APIPlayerDto getPlayerByInternalId(int id) {
        // Unlike the lookups by name and UUID, a missing id is an error here: NotFoundException is
        // thrown rather than null returned.
        return playerRepository.findByKeyIfExists(id)
                .map(APIPlayerDtoImpl::new)
                .orElseThrow(NotFoundException::new);
    }

    /**
     * Retrieves an APIPlayerDto instance for a player with the specified in-game name.
     *
     * @param ign the in-game name of the player
     * @return an APIPlayerDto instance for the player with the specified in-game name, or null if not found
     */
    @Override
    public APIPlayerDto getPlayerByIgn(String ign) {
        // A missing name yields null, not an exception, and callers must check for it. The lookup
        // by account UUID below behaves the same way.
        return playerRepository.findPlayerByIgn(ign)
                .map(APIPlayerDtoImpl::new)
                .orElse(null);
    }

    /**
     * Retrieves an APIPlayerDto instance for a player with the specified account UUID.
     *
     * @param accountUuid the account UUID of the player
     * @return an APIPlayerDto instance for the player with the specified account UUID, or null if not found
     */
    @Override
    public APIPlayerDto getPlayerByAccountUuid(UUID accountUuid) {
        return playerRepository.findPlayerByAccountUuid(accountUuid)
                .map(APIPlayerDtoImpl::new)
                .orElse(null);
    }
}
