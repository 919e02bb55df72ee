/*
 * Declares the tack operations: opening a horse's tack menu, equipping tack from a player's hotbar
 * slot or by type and item id, and removing one type of tack; each change returns a Response.
 */
package com.sydalix.core.horse.tack;

import com.sydalix.base.response.Response;
import com.sydalix.common.tack.TackType;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.ECPlayer;

import java.util.UUID;

public interface HorseTackService {

    void showHorseTackMenu(ECPlayer player, EQHorse horse);

    Response setTackOnHorse(ECPlayer player, int hotbarSlotToPlace, UUID tackUuid);

    Response setTackOnHorse(EQHorse horse, TackType type, int itemTackId);

    Response removeTackFromHorse(ECPlayer player, int horseId, TackType tackType);

}
