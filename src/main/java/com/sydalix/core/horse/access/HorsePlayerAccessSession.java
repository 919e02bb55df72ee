/*
 * Contract for managing and querying which players have access to which horses, in both
 * directions: players on a horse and horses open to a player.
 */
package com.sydalix.core.horse.access;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;

import java.util.List;

public interface HorsePlayerAccessSession {

	void revokeAllPlayersAccessFromHorse(int horseId);

	boolean isPlayerAddedToHorseAccessList(ECPlayer player, int horseId);

	List<CorePlayer> retrievePlayersTrustedOnHorse(int horseId);

	List<EQHorse> retrieveHorsesPlayerHasAccessTo(ECPlayer player);

}
