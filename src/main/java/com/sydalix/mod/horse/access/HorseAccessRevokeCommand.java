/*
 * Removes one player's access to the command's horse. The target is found by in-game name or by
 * player id, depending on the constructor used. The OWNER level is checked before the target is
 * looked up. The access entry keyed by horse id and player id is then removed, the revoked player
 * is notified, and the response names them.
 */
package com.sydalix.mod.horse.access;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.access.HorsePlayerAccessKey;
import com.sydalix.core.horse.access.HorsePlayerAccessRepository;
import com.sydalix.core.horse.command.AbstractHorseCommand;
import com.sydalix.core.horse.permission.HorsePermissionChecker;
import com.sydalix.core.horse.permission.HorsePermissionLevel;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerRepository;
import com.sydalix.core.player.PlayerService;

public class HorseAccessRevokeCommand extends AbstractHorseCommand {
    private final String playerIgn;
    private final int playerId;
    @Service
    private static PlayerRepository playerRepository;
    @Service
    private static PlayerService playerService;
    @Service
    private static HorsePlayerAccessRepository horsePlayerAccessRepository;

    public HorseAccessRevokeCommand(ECPlayer player, String playerIgn) {
        super(player);
        this.playerIgn = playerIgn;
        // The id is only a filler here, because getPlayer reads it only when playerIgn is null.
        playerId = 0;
    }

    public HorseAccessRevokeCommand(ECPlayer player, int playerId) {
        super(player);
        // A null name routes getPlayer to the lookup by id.
        this.playerIgn = null;
        this.playerId = playerId;
    }

    @Override
    protected Response execute() {
        HorsePermissionChecker.ensureHasPermissionLevel(player, horse, HorsePermissionLevel.OWNER);
        ECPlayer playerGettingRevoked = getPlayer();
        horsePlayerAccessRepository.removeByKey(
                new HorsePlayerAccessKey(horse.getId(), playerGettingRevoked.getId())
        );
        playerGettingRevoked.notify(I18n.getLabel("horse.player-access.you-revoked", player.getIgn(), horse.getName()));
        return ResponseFactory.success(I18n.getLabel("horse.player-access.revoked", playerGettingRevoked.getIgn(), horse.getName()));
    }

    /**
     * Returns whichever lookup the constructor chose; execute uses the result as is.
     */
    private ECPlayer getPlayer() {
        if (playerIgn == null) {
            return playerRepository.findByKey(playerId);
        }
        return playerService.retrievePlayerByIgn(playerIgn);
    }
}
