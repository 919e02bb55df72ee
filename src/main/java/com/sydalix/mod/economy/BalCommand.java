/*
 * Answers both bal and balance with the caller's formatted balance placed into a localized label;
 * the Commands container registers the one handler under both names.
 */
package com.sydalix.mod.economy;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.command.Commands;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

@Commands({@Command("bal"), @Command("balance")})
public class BalCommand {

    @Async
    @Command
    public Response onBal() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return ResponseFactory.success(I18n.getLabel("economy.balance", player.getEconomy().getBalanceFormatted()));
    }

}
