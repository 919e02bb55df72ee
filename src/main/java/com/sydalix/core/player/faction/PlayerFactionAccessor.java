package com.sydalix.core.player.faction;

import com.sydalix.cdi.Service;
import com.sydalix.common.CachedValue;
import com.sydalix.core.faction.Faction;
import com.sydalix.core.faction.FactionRank;
import com.sydalix.core.player.AbstractPlayerAccessor;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoadSubscriber;

import java.util.Optional;

/**
 * The accessor for the player's faction membership and operations.
 * 
 */
public class PlayerFactionAccessor extends AbstractPlayerAccessor {

	@Service
	private static PlayerFactionSession playerFactionSession;

	// When faction data is loaded, the cached values of all players are expired.
	private static final DataLoadSubscriber factionUpdateSubscriber = new DataLoadSubscriber(DataLoadModule.FACTIONS);

	/**
	 * Values load lazily from the session and stay cached until expired.
	 */
	private final CachedValue<Faction> faction = new CachedValue<>(this::getUpdatedFaction);
	private final CachedValue<FactionRank> rank = new CachedValue<>(this::getUpdatedRank);
	private final CachedValue<Integer> xp = new CachedValue<>(this::getUpdatedXp);

	public PlayerFactionAccessor(CorePlayer player) {
		super(player);
		// Each accessor's expiry callback is added on construction.
		PlayerFactionAccessor.factionUpdateSubscriber.subscribe(this::expiredCachedValues);
	}

	// Expire all cached values.
	private void expiredCachedValues() {
		this.faction.expire();
		this.rank.expire();
		this.xp.expire();
	}

	public Optional<Faction> getFaction() {
		return Optional.ofNullable(this.faction.get());
	}

	public Optional<FactionRank> getRank() {
		return Optional.ofNullable(this.rank.get());
	}

	public Optional<Integer> getXp() {
		return Optional.ofNullable(this.xp.get());
	}

	/**
	 * Xp changes the rank too, so both are expired; the faction is left as is.
	 */
	public void giveXp(Integer amount) {
		playerFactionSession.giveFactionXp(player, amount);
		this.xp.expire();
		this.rank.expire();
	}

	public void setFaction(Faction faction) {
		playerFactionSession.setPlayersFaction(player, faction);
		// The cached faction is updated directly, while xp, reset to 0 by the session, and the
		// rank are expired so they reload on the next read.
		this.faction.set(faction);
		this.xp.expire();
		this.rank.expire();
	}

	public void leaveFaction() {
		// All cached values are expired here, so faction, rank and xp reload on the next read.
		playerFactionSession.removePlayerFromFaction(player);
		this.expiredCachedValues();
	}

	// Update methods. These fetch fresh values for the CachedValues from the faction session.

	private Faction getUpdatedFaction() {
		// Empty maps to null because the cache holds nulls, and the getters wrap them back in
		// Optional.
		return playerFactionSession.getPlayersFaction(player).orElse(null);
	}

	private FactionRank getUpdatedRank() {
		return playerFactionSession.getPlayersFactionRank(player).orElse(null);
	}

	private Integer getUpdatedXp() {
		return playerFactionSession.getPlayersFactionXp(player).orElse(null);
	}
}
