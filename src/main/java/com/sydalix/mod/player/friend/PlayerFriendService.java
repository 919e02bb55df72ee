/*
 * Declares the three friend-request operations. Each takes the acting online player and the other
 * player's ign, and reports the outcome as a Response.
 */
package com.sydalix.mod.player.friend;

import com.sydalix.base.response.Response;
import com.sydalix.mod.player.OnlinePlayer;

public interface PlayerFriendService {
    Response sendFriendRequest(OnlinePlayer sendingPlayer, String ign);
    Response acceptFriendRequest(OnlinePlayer player, String ign);
    Response denyFriendRequest(OnlinePlayer player, String ign);
}
