/*
 * Opens a profile screen for an online player by fetching profile info from the session and
 * sending it in a screen-open packet. The one-argument form shows the caller their own profile.
 * The ign form first looks the target up through the player service. Both forms report success
 * once the packet is sent.
 */
package com.sydalix.mod.player.profile;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerService;
import com.sydalix.core.player.profile.PlayerProfileInfo;
import com.sydalix.core.player.profile.PlayerProfileSession;
import com.sydalix.mod.packet.ClientBoundPlayerProfileScreenOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;

public class ModPlayerProfileServiceImpl implements ModPlayerProfileService {

    @Service
    private PlayerProfileSession playerProfileSession;

    @Service
    private PlayerService playerService;

    @Override
    public Response showPlayerProfile(OnlinePlayer player) {
        // The same player is both viewer and subject.
        showProfileForPlayer(player, player);
        return ResponseFactory.success();
    }

    @Override
    public Response showPlayerProfile(OnlinePlayer onlinePlayer, String ign) {
        // The looked-up player is passed on as is, with no check on the result before the profile
        // lookup.
        CorePlayer player = playerService.retrievePlayerByIgn(ign);
        showProfileForPlayer(onlinePlayer, player);
        return ResponseFactory.success();
    }

    /**
     * The viewer only receives the packet; the profile shown always belongs to playerToShow.
     */
    private void showProfileForPlayer(ECPlayer playerToShowTo, ECPlayer playerToShow) {
        PlayerProfileInfo profile = playerProfileSession.retrievePlayerProfile(playerToShow);
        ClientBoundPlayerProfileScreenOpenPacket packet = new ClientBoundPlayerProfileScreenOpenPacket(profile);
        playerToShowTo.sendPacket(packet);
    }

}
