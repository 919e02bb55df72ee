/*
 * Static front that sends a packet of any type to a player through the network service and returns
 * the service's boolean result.
 */
package com.sydalix.core.utilities;

import com.sydalix.cdi.Service;
import com.sydalix.core.network.NetworkService;
import com.sydalix.core.player.ECPlayer;

public class PacketHelper {
    
    @Service
    private static NetworkService networkService;

    public static <P> boolean sendPacketToPlayer(ECPlayer player, P packet) {
        return networkService.sendPacket(player, packet);
    }

    private PacketHelper() {}

}
