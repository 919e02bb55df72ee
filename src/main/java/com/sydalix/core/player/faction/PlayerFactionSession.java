/*
 * Declares the faction operations behind PlayerFactionAccessor: lookups of a player's faction, xp
 * and rank return Optional so a missing value yields empty, and writes change membership or add
 * xp.
 */
package com.sydalix.core.player.faction;

import com.sydalix.core.faction.Faction;
import com.sydalix.core.faction.FactionRank;
import com.sydalix.core.player.ECPlayer;

import java.util.Optional;

/**
 * The contract for setting and finding information relating to a player's factions.
 * 
 */
public interface PlayerFactionSession {

	void setPlayersFaction(ECPlayer player, Faction faction);
	void removePlayerFromFaction(ECPlayer player);

	Optional<Faction> getPlayersFaction(ECPlayer player);
	Optional<Integer> getPlayersFactionXp(ECPlayer player);
	void giveFactionXp(ECPlayer player, int amount);
	Optional<FactionRank> getPlayersFactionRank(ECPlayer player);

}
