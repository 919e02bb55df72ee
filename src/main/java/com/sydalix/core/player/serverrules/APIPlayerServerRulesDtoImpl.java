/*
 * Exposes whether a player has agreed to the server rules, delegating both the check and the act
 * of agreeing to the server rule session.
 */
package com.sydalix.core.player.serverrules;

import com.sydalix.api.common.APIPlayerServerRulesDto;
import com.sydalix.cdi.Service;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.serverrule.ServerRuleSession;

public class APIPlayerServerRulesDtoImpl implements APIPlayerServerRulesDto {

    private final CorePlayer player;

    @Service
    private static ServerRuleSession serverRuleSession;

    public APIPlayerServerRulesDtoImpl(CorePlayer player) {
        this.player = player;
    }

    @Override
    public boolean isAgreed() {
        return serverRuleSession.hasAgreedToRules(player);
    }

    @Override
    public void setAgreed(boolean agreed) {
        // Only true is acted on; passing false does nothing, so an agreement cannot be withdrawn
        // through this setter.
        if (agreed) {
            serverRuleSession.agreePlayerToServerRules(player);
        }
    }
}
