/*
 * Offers deposit, withdraw and transfer by player or in-game name, and turns their outcomes into
 * localized Response objects and player notifications. Name-based calls resolve the player through
 * playerService and then use the ECPlayer overloads. Each overload works through the player's own
 * economy object, notifies the affected player, and returns a success message. Withdraw and
 * transfer also turn a caught EconomyException into a fail response.
 */
package com.sydalix.core.economy;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerService;

public class EconomyServiceImpl implements EconomyService {

    @Service
    private PlayerService playerService;


    public EconomyServiceImpl() {
    }

    @Override
    public Response deposit(String ign, double amount, String reason) {
        CorePlayer player = playerService.retrievePlayerByIgn(ign);
        return deposit(player, amount, reason);
    }

    /**
     * EconomyException is not caught here, so deposit failures propagate to the caller instead of
     * becoming a fail response. The source description passed along is always Custom.
     */
    @Override
    public Response deposit(ECPlayer player, double amount, String reason) {
        SingleAccountEconomyResponse response = player.getEconomy().deposit(amount, reason, "Custom");
        player.notify(I18n.getLabel("economy.money-received.success", response.amountFormatted(), response.balanceFormatted()));
        return ResponseFactory.success(I18n.getLabel("economy.money-given.success", response.amountFormatted(), player.getIgn(), response.balanceFormatted()));

    }

    @Override
    public Response withdraw(String ign, double amount, String reason) {
        CorePlayer player = playerService.retrievePlayerByIgn(ign);
        return withdraw(player, amount, reason);
    }

    /**
     * The player is notified only when the withdrawal succeeds. Failures produce a titled fail
     * response that carries the exception.
     */
    @Override
    public Response withdraw(ECPlayer player, double amount, String reason) {
        try {
            SingleAccountEconomyResponse response = player.getEconomy().withdraw(amount, reason, "Custom");
            player.notify(I18n.getLabel("economy.money-withdrawn.success", response.amountFormatted(), response.balanceFormatted()));
            return ResponseFactory.success(I18n.getLabel("economy.money-taken.success", response.amountFormatted(), player.getIgn(), response.balanceFormatted()));
        } catch (EconomyException ex) {
            return ResponseFactory.fail(I18n.getLabel("economy.cannot-withdraw.prompt.title"), ex);
        }
    }

    /**
     * The recipient is looked up before the sender's induction check, so the lookup happens even
     * when the transfer is refused.
     */
    @Override
    public Response transfer(ECPlayer fromPlayer, String toPlayerIgn, double amount, String reason) {

        CorePlayer toPlayer = playerService.retrievePlayerByIgn(toPlayerIgn);

        if (fromPlayer.getInductionMode().isIncomplete()) {
            return ResponseFactory.fail(I18n.getLabel("economy.pay.not-finished-induction"));
        }

        try {
            DualAccountEconomyResponse response = fromPlayer.getEconomy().sendTo(toPlayer, amount, reason);
            // Amounts are formatted here from the raw response values rather than taken from
            // preformatted fields.
            toPlayer.notify(I18n.getLabel("economy.transfer-received.success", EconomyUtilities.formatCurrency(response.amount()), fromPlayer.getIgn(), EconomyUtilities.formatCurrency(response.toAccountBalance())));
            return ResponseFactory.success(I18n.getLabel("economy.transfer-sent.success", EconomyUtilities.formatCurrency(response.amount()), toPlayer.getIgn(), EconomyUtilities.formatCurrency(response.fromAccountBalance())));
        } catch (EconomyException ex) {
            return ResponseFactory.fail(I18n.getLabel("economy.cannot-pay.prompt.title"), ex);
        }
    }
}
