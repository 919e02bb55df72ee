/*
 * Holds one faction's loaded data and its ranks, keyed by the integer id that getKey exposes to
 * the repository. Most setters are protected, so FactionDatabase can attach ranks after
 * construction and FactionRepository can copy fresh values into a cached instance. Equality and
 * hashing use only the id, so a reloaded faction matches the cached one even when its other fields
 * differ.
 */
package com.sydalix.core.faction;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.common.Argb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class Faction implements RepositoryEntity<Integer> {

	private final int id;
	private String name;
	private String identifier;
	private String description;
	private String chatTag;
	private Argb color;
	private String welcomeMessage;
	/**
	 * Null until setFactionRanks runs; FactionDatabase fills it in ascending XP-threshold order,
	 * which getRankForXp relies on.
	 */
	private List<FactionRank> factionRanks;

	public Faction(int id, String name, String identifier, String description, String chatTag, Argb color,
			String welcomeMessage) {
		this.id = id;
		this.name = name;
		this.identifier = identifier;
		this.description = description;
		this.chatTag = chatTag;
		this.color = color;
		this.welcomeMessage = welcomeMessage;
	}

	@Override
	public Integer getKey() {
		return getId();
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	protected void setName(String name) {
		this.name = name;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getDescription() {
		return description;
	}

	protected void setDescription(String description) {
		this.description = description;
	}

	public String getChatTag() {
		return chatTag;
	}

	protected void setChatTag(String chatTag) {
		this.chatTag = chatTag;
	}

	public Argb getColor() {
		return color;
	}

	protected void setColor(Argb color) {
		this.color = color;
	}

	public String getWelcomeMessage() {
		return welcomeMessage;
	}

	protected void setWelcomeMessage(String welcomeMessage) {
		this.welcomeMessage = welcomeMessage;
	}

	public List<FactionRank> getFactionRanks() {
		return factionRanks;
	}

	protected void setFactionRanks(List<FactionRank> factionRanks) {
		this.factionRanks = factionRanks;
	}

	/**
	 * Scans a reversed copy of the ranks, so the first rank whose threshold is at or below xp is
	 * the highest one reached; for example, thresholds 0, 100 and 500 with xp 250 give the 100
	 * rank. If every threshold exceeds xp, or there are no ranks, it throws
	 * IllegalArgumentException.
	 */
	public FactionRank getRankForXp(int xp) {
		// Copying first keeps the shared ranks list from being reversed in place.
		ArrayList<FactionRank> ranks = new ArrayList<>(getFactionRanks());
		Collections.reverse(ranks);
		for (FactionRank rank : ranks) {
			if (rank.getXpThreshold() <= xp) {
				return rank;
			}
		}
		throw new IllegalArgumentException(String.format("Could not find a rank in faction %s for %sxp", getName(), xp));
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		Faction faction = (Faction) o;
		return id == faction.id;
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}

	@Override
	public String toString() {
		return name;
	}
}
