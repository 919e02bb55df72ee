/*
 * Both methods read their URL from SupportSettings on every call, wrap it in a
 * ClientBoundOpenUrlPacket and send it to the given player.
 */
package com.sydalix.mod.support;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.mod.packet.ClientBoundOpenUrlPacket;
import com.sydalix.mod.player.OnlinePlayer;

/**
 * Implementation for SupportService.
 *
 * @see SupportService
 */
public class SupportServiceImpl implements SupportService {

    @Override
    public Response openSupportUrl(OnlinePlayer player) {
        String url = SupportSettings.getSupportUrl();
        ClientBoundOpenUrlPacket packet = new ClientBoundOpenUrlPacket(url);
        player.sendPacket(packet);
        // Success is returned once the packet is handed off; nothing here waits for or checks what
        // the client does with it.
        return ResponseFactory.success();
    }

    @Override
    public Response openWikiUrl(OnlinePlayer player) {
        String url = SupportSettings.getWikiUrl();
        ClientBoundOpenUrlPacket packet = new ClientBoundOpenUrlPacket(url);
        player.sendPacket(packet);
        return ResponseFactory.success();
    }

}
