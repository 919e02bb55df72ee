/*
 * Contract for sending a player the progression menu of a horse chosen by id.
 */
package com.sydalix.mod.horse.progression;

import com.sydalix.base.response.Response;
import com.sydalix.mod.player.OnlinePlayer;

public interface HorseProgressionService {
	Response showHorseProgressionMenu(OnlinePlayer onlinePlayer, int horseId);
}
