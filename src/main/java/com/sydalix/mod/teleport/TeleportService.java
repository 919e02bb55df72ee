/*
 * Contract for player-to-player teleport: sending a request by ign, and accepting or rejecting a
 * pending one.
 */
package com.sydalix.mod.teleport;

import com.sydalix.base.response.Response;
import com.sydalix.mod.player.OnlinePlayer;

public interface TeleportService {

    Response teleportToPlayer(OnlinePlayer player, String ign);

    Response acceptTpoRequest(OnlinePlayer player);

    Response rejectTpoRequest(OnlinePlayer player);

}
