/*
 * Adds a "rules" command that shows the rules menu and an "agree" subcommand, both for the player
 * in the current ModPlayerContext. The agree handler is marked @Async because its service call
 * waits for a confirmation answer.
 */
package com.sydalix.mod.serverrules;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.context.ModPlayerContext;

@Command("rules")
public class ServerRuleCommand {

    @Service
    private ServerRuleService serverRuleService;

    @Command
    public Response showRules() {
        return serverRuleService.showRules(ModPlayerContext.getOnlinePlayer());
    }

    @Async
    @Command("agree")
    public Response agreedToRules() {
        return serverRuleService.agreeToRules(ModPlayerContext.getOnlinePlayer());
    }
}
