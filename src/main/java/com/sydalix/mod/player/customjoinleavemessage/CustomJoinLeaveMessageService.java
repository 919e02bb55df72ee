package com.sydalix.mod.player.customjoinleavemessage;

import com.sydalix.base.response.Response;
import com.sydalix.mod.player.OnlinePlayer;

/**
 * Both methods block on a player prompt, so callers run them off the main thread, as the commands
 * do with Async.
 */
public interface CustomJoinLeaveMessageService {
    /**
     * Shows a prompt to the player to set their custom join message
     *
     * @param player which player to set the custom join message for
     */
    Response setCustomJoinMessage(OnlinePlayer player);

    /**
     * Shows a prompt to the player to set their custom leave message
     *
     * @param player which player to set the custom leave message for
     */
    Response setCustomLeaveMessage(OnlinePlayer player);
}
