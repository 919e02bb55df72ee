/*
 * Contract for sending a player one page of a horse's weight log in a chosen sort order.
 */
package com.sydalix.mod.horse.weight;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.base.response.Response;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.mod.player.OnlinePlayer;

public interface HorseWeightLogService {

    /**
     * Identifies the horse by its numeric id.
     */
    Response showHorseWeightLogPage(OnlinePlayer player, int horseId, int pageNumber, SortDirection sortDirection);

    /**
     * Takes already-loaded horse data.
     */
    Response showHorseWeightLogPage(OnlinePlayer player, EQHorse horse, int pageNumber, SortDirection sortDirection);
}
