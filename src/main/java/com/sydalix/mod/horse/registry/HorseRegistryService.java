/*
 * Registry office operations for a player: look up a certificate by number, open the main menu and
 * register a horse's death.
 */
package com.sydalix.mod.horse.registry;

import com.sydalix.base.response.Response;
import com.sydalix.mod.player.OnlinePlayer;

public interface HorseRegistryService {
	Response lookupRegistration(OnlinePlayer onlinePlayer);

	void showRegistryMenuToPlayer(OnlinePlayer onlinePlayer);

	Response registerDeathForHorse(OnlinePlayer onlinePlayer);
}
