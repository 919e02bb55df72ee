/*
 * Entry points for managing who may use a horse: starting a grant, revoking by player id, and
 * opening one page of the access menu, either by horse id or for an already loaded horse.
 */
package com.sydalix.mod.horse.access;

import com.sydalix.base.response.Response;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.ECPlayer;

public interface HorseAccessService {
    Response startPlayerHorseAccessGrant(ECPlayer playerGranting, int horseId);
    Response revokeAccessFromHorse(ECPlayer playerRevoking, int horseId, int playerId);

    Response showHorseAccessMenu(ECPlayer player, int horseId, int pageNumber);

    Response showHorseAccessMenu(ECPlayer player, EQHorse horse, int pageNumber);
}
