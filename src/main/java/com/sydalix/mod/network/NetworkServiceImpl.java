/*
 * Implements the core NetworkService by handing the player and packet to Network.sendToPlayer,
 * whose online check decides the boolean.
 */
package com.sydalix.mod.network;

import com.sydalix.core.network.NetworkService;
import com.sydalix.core.player.ECPlayer;

public class NetworkServiceImpl implements NetworkService {

    @Override
    public <P> boolean sendPacket(final ECPlayer player, final P packet) {

        return Network.sendToPlayer(player, packet);
    }
    
}
