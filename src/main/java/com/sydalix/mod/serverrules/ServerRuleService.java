package com.sydalix.mod.serverrules;

import com.sydalix.base.response.Response;
import com.sydalix.mod.player.OnlinePlayer;

/**
 * Rules display and agreement for online players.
 */
public interface ServerRuleService {

    /**
     * Shows server rules to the given player
     *
     * @param player player to show rules to
     * @return response for showing the server rules
     */
    Response showRules(OnlinePlayer player);

    /**
     * agree the given player to the server rules. The player will first be prompted to confirm
     *
     * @param player player to agree to rules
     * @return response indicating success or failure
     */
    Response agreeToRules(OnlinePlayer player);
}
