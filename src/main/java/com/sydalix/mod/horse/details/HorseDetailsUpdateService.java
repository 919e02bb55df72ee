/*
 * Prompts a player to rename a horse or change its current value; each change has an overload
 * taking a horse and one taking an id plus a follow-up menu.
 */
package com.sydalix.mod.horse.details;

import com.sydalix.base.response.Response;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.mod.player.OnlinePlayer;

public interface HorseDetailsUpdateService {

    Response updateHorseName(OnlinePlayer onlinePlayer, EQHorse horse);

    void updateHorseName(OnlinePlayer onlinePlayer, int horseId, String postUpdateMenu);

    Response updateHorseCurrentValue(OnlinePlayer onlinePlayer, EQHorse horse);

    void updateHorseCurrentValue(OnlinePlayer onlinePlayer, int horseId, String postUpdateMenu);

}
