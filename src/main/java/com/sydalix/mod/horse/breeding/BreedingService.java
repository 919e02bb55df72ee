/*
 * Breeding operations: giving the tool, building a mare and stallion selection that ends in a
 * pregnancy, cancelling that selection, and recording natural breeding between two horse entities
 * as accepted or rejected.
 */
package com.sydalix.mod.horse.breeding;

import com.sydalix.base.response.Response;
import com.sydalix.core.breeding.BreedingPlayer;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.player.OnlinePlayer;

public interface BreedingService {
    Response giveToolToPlayer(OnlinePlayer player);

    Response selectHorseForBreeding(BreedingPlayer player, EQHorse horse);

    Response cancelSelection(ECPlayer player);

    void naturallyBreedHorses(EntityHorse mare, EntityHorse stallion);

    void rejectBreeding(EntityHorse mare, EntityHorse stallion);
}
