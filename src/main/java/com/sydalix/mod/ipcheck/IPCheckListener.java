/*
 * On each player join, looks up every stored player that shares the joiner's IP address. If more
 * than one match is found, it builds a list of their names with online status and broadcasts it
 * only to players holding the ip-check permission.
 */
package com.sydalix.mod.ipcheck;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.PlayerRepository;
import com.sydalix.core.utilities.BroadcastMessageHelper;
import com.sydalix.mod.player.ECPlayerJoinEvent;

import java.util.List;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class IPCheckListener {

    private IPCheckListener() {
    }

    @Service
    private static PlayerRepository playerRepository;

    @SubscribeEvent
    public static void checkIpOnJoin(ECPlayerJoinEvent event) {
        String ipAddress = event.getPlayer()
                .getCorePlayer()
                .getIpAddress();

        // A broadcast needs more than one match; a single match produces no message.
        List<CorePlayer> playersWithIpAddress = playerRepository.findPlayersWithIpAddress(ipAddress);

        if (playersWithIpAddress.size() > 1) {
            String message = buildMessage(ipAddress, playersWithIpAddress);
            BroadcastMessageHelper.broadcastMessageWithPermission(message, "sydalix.ip-check");
        }
    }

    /**
     * Builds the message from an address and its players. For address A with Bob online and Cara
     * offline, it yields four lines, each ending in a newline: "IP Check", "IP Address: A", " -
     * Bob (Online)", " - Cara".
     */
    private static String buildMessage(String ipAddress, List<CorePlayer> players) {
        StringBuilder stringBuilder = new StringBuilder("IP Check\n");
        stringBuilder.append("IP Address: ")
                .append(ipAddress)
                .append("\n");

        for (CorePlayer player : players) {
            stringBuilder.append(" - ")
                    .append(player.getIgn());

            if (player.isOnline()) {
                stringBuilder.append(" (Online)");
            }

            stringBuilder.append("\n");
        }

        return stringBuilder.toString();
    }
}
