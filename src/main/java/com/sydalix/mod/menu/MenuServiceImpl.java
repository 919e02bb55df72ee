/*
 * Opens the main menu by gathering global context, the player's own context, and the support,
 * Discord and wiki links, then sending all of them to the player in one client-bound packet.
 */
package com.sydalix.mod.menu;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.core.global.GlobalContextInfo;
import com.sydalix.core.global.GlobalContextSession;
import com.sydalix.core.player.PlayerContextInfo;
import com.sydalix.core.player.PlayerContextSession;
import com.sydalix.core.social.SocialSettings;
import com.sydalix.mod.packet.ClientBoundMainMenuOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.support.SupportSettings;

public class MenuServiceImpl implements MenuService {

    @Service
    private GlobalContextSession globalContextSession;

    @Service
    private PlayerContextSession playerContextSession;

    @Override
    public Response showMenu(OnlinePlayer player) {
        GlobalContextInfo globalContextInfo = globalContextSession.getGlobalContext();
        PlayerContextInfo playerContextInfo = playerContextSession.getContextForPlayer(player);
        // The link values are read from the settings classes on each call and passed into the
        // packet without change.
        String supportUrl = SupportSettings.getSupportUrl();
        String discordUrl = SocialSettings.getDiscordServer();
        String wikiUrl = SupportSettings.getWikiUrl();

        // The client opens the menu from this packet; the method only sends it and reports success
        // without waiting for any reply.
        player.sendPacket(new ClientBoundMainMenuOpenPacket(globalContextInfo, playerContextInfo, supportUrl, discordUrl, wikiUrl));

        return ResponseFactory.success();
    }

}
