/*
 * Static entry point for sending packets from either side, passing each call to the shared
 * PacketChannelHandler singleton. An ECPlayer is sent to only while they are online.
 */
package com.sydalix.mod.network;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.mod.player.OnlinePlayer;

import net.minecraft.server.level.ServerPlayer;

public class Network {

    /**
     * Fetched once when the class loads, so every call goes through the same handler and its
     * channel map.
     */
    private static final PacketChannelHandler packetChannelHandler;

    static {

        packetChannelHandler = PacketChannelHandler.getInstance();
    }

    public static <P> void sendToServer(P packet) {

        packetChannelHandler.sendPacketToServer(packet);
    }

    /**
     * Returns false and sends nothing when the player is offline. Otherwise it takes the
     * ServerPlayer from the player's OnlinePlayer form, sends, and returns true.
     */
    public static <P> boolean sendToPlayer(final ECPlayer player, final P packet) {

        if(player.isOnline()) {

            final ServerPlayer serverPlayer = player.require(OnlinePlayer.class).serverPlayer();
            sendToPlayer(serverPlayer, packet);
            return true;
        }

        return false;
    }

    public static <P> void sendToPlayer(ServerPlayer player, P packet) {
        
        packetChannelHandler.sendToPlayer(player, packet);
    }

    public static <P> void sendToAll(P packet) {

        packetChannelHandler.sendToAll(packet);
    }

    private Network() {

    }

}
