/*
 * Opens the breed info menu on a player's client. The breed's info is looked up in the injected
 * breed session by its id and sent to that same player inside a client-bound packet.
 */
package com.sydalix.mod.breed;

import com.sydalix.cdi.Service;
import com.sydalix.core.breed.BreedInfo;
import com.sydalix.core.breed.BreedSession;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerService;
import com.sydalix.mod.packet.ClientBoundBreedInfoOpenPacket;

public class BreedServiceImpl implements BreedService {

    @Service
    private BreedSession breedSession;

    @Service
    private PlayerService playerService;

    @Override
    public void showBreedInfo(ECPlayer player, int breedId) {
        BreedInfo breedInfo = breedSession.retrieveBreedInfo(breedId);
        ClientBoundBreedInfoOpenPacket packet = new ClientBoundBreedInfoOpenPacket(breedInfo);
        player.sendPacket(packet);
    }

}
