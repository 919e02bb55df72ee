package com.sydalix.core.player.faction;

import com.sydalix.cdi.Service;
import com.sydalix.core.faction.Faction;
import com.sydalix.core.faction.FactionRank;
import com.sydalix.core.faction.FactionRepository;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;

import java.util.Optional;

/**
 * The implementation of the player's faction session.
 * 
 */
public class PlayerFactionSessionImpl implements PlayerFactionSession {

	@Service
	private FactionRepository factionRepository;

	/**
	 * Sets a faction to the player. This also sends the faction's welcome message to the player.
	 * The xp is also set to zero.
	 */
	@Override
	public void setPlayersFaction(ECPlayer player, Faction faction) {
		CorePlayer corePlayer = player.getCorePlayer();
		corePlayer.setFactionId(faction.getId());
		corePlayer.setFactionXp(0);
		corePlayer.save();
		player.sendMessage(faction.getWelcomeMessage());
	}

	/**
	 * Removes the player from the faction and also sets the xp to 0.
	 */
	@Override
	public void removePlayerFromFaction(ECPlayer player) {
		CorePlayer corePlayer = player.getCorePlayer();
		corePlayer.setFactionId(null);
		corePlayer.setFactionXp(0);
		corePlayer.save();
	}

	/**
	 * Gets the faction that the player currently belongs to.
	 */
	@Override
	public Optional<Faction> getPlayersFaction(ECPlayer player) {
		CorePlayer corePlayer = player.getCorePlayer();
		if (corePlayer.getFactionId() == null) return Optional.empty();
		// Assumes the stored id still resolves; Optional.of throws if findByKey returns null.
		Faction faction = factionRepository.findByKey(player.getCorePlayer().getFactionId());
		return Optional.of(faction);
	}

	/**
	 * Gets the player's faction xp.
	 */
	@Override
	public Optional<Integer> getPlayersFactionXp(ECPlayer player) {
		CorePlayer corePlayer = player.getCorePlayer();
		if (corePlayer.getFactionId() == null) return Optional.empty();
		return Optional.of(corePlayer.getFactionXp());
	}

	/**
	 * Gives faction xp to the player.
	 */
	@Override
	public void giveFactionXp(ECPlayer player, int amount) {
		CorePlayer corePlayer = player.getCorePlayer();
		// Does not check faction membership and can overflow int; for example 2147483647 + 1 wraps
		// to -2147483648.
		int currentXp = corePlayer.getFactionXp();
		int newXp = currentXp + amount;
		corePlayer.setFactionXp(newXp);
		corePlayer.save();
	}

	/**
	 * Gets the faction rank based on the player's faction xp.
	 */
	@Override
	public Optional<FactionRank> getPlayersFactionRank(ECPlayer player) {
		// Rank is computed from current xp each call, for example after giveFactionXp raises xp
		// past a threshold.
		return this.getPlayersFaction(player).map(f -> f.getRankForXp(player.getCorePlayer().getFactionXp()));
	}

}
