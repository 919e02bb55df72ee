/*
 * Resolves a player through the player service, either by account UUID or by IGN, and then sends
 * both lookups through one private deposit or withdraw helper. That helper changes the player's
 * horse creation token count and builds a localized response. Success messages carry the amount,
 * the player's IGN and the token count read after the change. A withdrawal rejected with
 * NotEnoughTokensException becomes a failure response instead of propagating.
 */
package com.sydalix.mod.horse.token;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.PlayerService;
import com.sydalix.core.player.token.NotEnoughTokensException;

import java.util.UUID;

/**
 * The horse token service implementation class.
 */
public class HorseTokenServiceImpl implements HorseTokenService {
    
    @Service
    private PlayerService playerService;

    @Override
    public Response depositHorseCreateTokens(UUID accountUuid, int amount) {
        CorePlayer corePlayer = playerService.retrievePlayerByAccountUuid(accountUuid);
        // Both public deposit overloads differ only in how the player is looked up; the token
        // change and message are shared in the private helper below.
        return depositHorseCreateTokens(corePlayer, amount);
    }

    @Override
    public Response depositHorseCreateTokens(String ign, int amount) {
        CorePlayer corePlayer = playerService.retrievePlayerByIgn(ign);
        return depositHorseCreateTokens(corePlayer, amount);
    }

    @Override
    public Response withdrawHorseCreateTokens(UUID accountUuid, int amount) {
        CorePlayer corePlayer = playerService.retrievePlayerByAccountUuid(accountUuid);
        return withdrawHorseCreateTokens(corePlayer, amount);
    }

    @Override
    public Response withdrawHorseCreateTokens(String ign, int amount) {
        CorePlayer corePlayer = playerService.retrievePlayerByIgn(ign);
        return withdrawHorseCreateTokens(corePlayer, amount);
    }

    /**
     * The count in the message is read after giveHorseCreateTokens, so it reflects this deposit
     * rather than the prior balance.
     */
    private Response depositHorseCreateTokens(CorePlayer corePlayer, int amount) {
        corePlayer.getTokens().giveHorseCreateTokens(amount);
        return ResponseFactory.success(I18n.getLabel(
                "horse.tokens.create.deposited",
                amount,
                corePlayer.getIgn(),
                corePlayer.getTokens().getHorseCreateTokenCount()
        ));
    }

    private Response withdrawHorseCreateTokens(CorePlayer corePlayer, int amount) {
        try  {
            // If this call throws, the success label is never built and the count is not read.
            corePlayer.getTokens().takeHorseCreateTokens(amount);
            return ResponseFactory.success(I18n.getLabel(
                    "horse.tokens.create.withdrawn",
                    amount,
                    corePlayer.getIgn(),
                    corePlayer.getTokens().getHorseCreateTokenCount()
            ));
        } catch (NotEnoughTokensException ex) {
            // The exception itself is handed to the failure response, so its message becomes what
            // the caller sees.
            return ResponseFactory.fail(ex);
        }
    }
}
