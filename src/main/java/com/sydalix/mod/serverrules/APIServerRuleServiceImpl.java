/*
 * Bridges the Groovy-facing API to the server rule service. It converts the player DTO into a core
 * player, requires its OnlinePlayer component and shows that player the rules menu. The Response
 * returned by showRules is discarded.
 */
package com.sydalix.mod.serverrules;

import com.sydalix.api.common.APIPlayerDto;
import com.sydalix.api.groovy.APIServerRuleService;
import com.sydalix.cdi.Service;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.PlayerTransformer;
import com.sydalix.mod.player.OnlinePlayer;

public class APIServerRuleServiceImpl implements APIServerRuleService {

    @Service
    private ServerRuleService serverRuleService;

    @Service
    private PlayerTransformer playerTransformer;

    @Override
    public void showRulesMenu(APIPlayerDto player) {
        CorePlayer p = playerTransformer.fromDto(player);
        OnlinePlayer onlinePlayer = p.require(OnlinePlayer.class);
        serverRuleService.showRules(onlinePlayer);
    }
}
