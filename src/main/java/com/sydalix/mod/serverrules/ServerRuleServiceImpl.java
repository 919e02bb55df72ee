/*
 * Implements the rules flow on top of ServerRuleSession. Showing the rules sends the rule list and
 * the player's agreement status to the client in one packet. Agreeing asks the player to confirm
 * first and records the agreement only on a yes answer. Both methods return Responses built from
 * localized labels.
 */
package com.sydalix.mod.serverrules;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.confirmation.ConfirmResponse;
import com.sydalix.core.serverrule.ServerRuleSession;
import com.sydalix.mod.packet.ClientBoundServerRuleMenuPacket;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.List;

public class ServerRuleServiceImpl implements ServerRuleService {

    @Service
    private ServerRuleSession serverRuleSession;

    @Override
    public Response showRules(OnlinePlayer player) {
        List<String> rules = serverRuleSession.retrieveServerRules();
        boolean hasAgreed = serverRuleSession.hasAgreedToRules(player);
        ClientBoundServerRuleMenuPacket packet = new ClientBoundServerRuleMenuPacket(rules, hasAgreed);
        player.sendPacket(packet);
        return ResponseFactory.success();
    }

    @Override
    public Response agreeToRules(OnlinePlayer player) {
        // The confirmation result is already decided when confirm returns, so the branch below
        // acts on the player's final answer.
        ConfirmResponse response = player.getConfirmation().confirm(I18n.getLabel("server-rules.agree.confirm.title"), I18n.getLabel("server-rules.agree.confirm.message"));
        if(response.isYes()) {
            serverRuleSession.agreePlayerToServerRules(player);
            return ResponseFactory.success(I18n.getLabel("server-rules.agree.success"));
        }
        // Any answer other than yes leaves the stored agreement unchanged and returns the fail
        // label.
        return ResponseFactory.fail(I18n.getLabel("server-rules.agree.fail"));
    }
}
