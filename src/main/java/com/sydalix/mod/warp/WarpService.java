/*
 * Warp operations behind the warp commands: teleporting to, creating, relocating, redescribing and
 * deleting warps by name, each returning a Response for the player.
 */
package com.sydalix.mod.warp;

import com.sydalix.base.response.Response;
import com.sydalix.mod.player.OnlinePlayer;

public interface WarpService {

    Response warpPlayer(OnlinePlayer player, String warpName);

    Response addWarp(OnlinePlayer player, String warpName, String warpDescription);

    Response updateWarpLocation(OnlinePlayer player, String warpName);

    Response updateWarpDescription(String warpName, String warpDescription);

    Response deleteWarp(String warpName);

}
