/*
 * Grants one player access to the command's horse. The target comes from the given in-game name
 * or, when none was given, from a player search prompt shown to the acting player. An empty result
 * ends with a failed response. Otherwise the acting player must hold the OWNER level, a
 * HorsePlayerAccess record stamped with the current time is added, the grantee is notified and a
 * success message names them.
 */
package com.sydalix.mod.horse.access;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.access.HorsePlayerAccess;
import com.sydalix.core.horse.access.HorsePlayerAccessRepository;
import com.sydalix.core.horse.command.AbstractHorseCommand;
import com.sydalix.core.horse.permission.HorsePermissionChecker;
import com.sydalix.core.horse.permission.HorsePermissionLevel;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerService;
import com.sydalix.mod.prompt.PlayerSearchPrompt;

import java.util.Optional;

public class HorseAccessGrantCommand extends AbstractHorseCommand {
    /**
     * In-game name of the player to grant; null makes getPlayerGettingAccess show the search
     * prompt instead.
     */
    private final String playerIgn;
    @Service
    private static HorsePlayerAccessRepository horsePlayerAccessRepository;
    @Service
    private static PlayerService playerService;

    public HorseAccessGrantCommand(ECPlayer player, String playerIgn) {
        super(player);
        this.playerIgn = playerIgn;
    }

    /**
     * Constructor without a name, so the search prompt is used.
     */
    public HorseAccessGrantCommand(ECPlayer player) {
        this(player, null);
    }

    @Override
    protected Response execute() {
        Optional<ECPlayer> playerGettingAccess = getPlayerGettingAccess();
        if (playerGettingAccess.isEmpty()) {
            return ResponseFactory.fail();
        }
        ECPlayer playerToGrant = playerGettingAccess.get();
        HorsePermissionChecker.ensureHasPermissionLevel(player, horse, HorsePermissionLevel.OWNER);
        HorsePlayerAccess newAccess =
                new HorsePlayerAccess(horse.getId(), playerToGrant.getId(), System.currentTimeMillis());
        horsePlayerAccessRepository.add(newAccess);
        playerToGrant.notify(I18n.getLabel("horse.player-access.you-granted", player.getIgn(), horse.getName()));
        return ResponseFactory.success(I18n.getLabel("horse.player-access.granted", playerToGrant.getIgn(), horse.getName()));
    }

    private Optional<ECPlayer> getPlayerGettingAccess() {
        if (playerIgn == null) {
            return PlayerSearchPrompt.showPlayerSearchPrompt(player);
        }
        // If the lookup by name yields null, the result is an empty Optional, so execute fails
        // rather than dereferencing it.
        return Optional.ofNullable(
                playerService.retrievePlayerByIgn(playerIgn)
        );
    }
}
