package com.sydalix.core.faction;

/**
 * One rank of a faction, reached once the member's faction XP meets its threshold.
 */
public class FactionRank {

	private final int id;
	private final String name;
	private final String description;
	private final int xpThreshold;
	/**
	 * Back-reference set by FactionDatabase once the owning faction is built.
	 */
	private Faction faction;

	public FactionRank(int id, String name, String description, int xpThreshold) {
		this.id = id;
		this.name = name;
		this.description = description;
		this.xpThreshold = xpThreshold;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public int getXpThreshold() {
		return xpThreshold;
	}

	/**
	 * Protected, so only this package and subclasses can set the back-reference; until then
	 * faction is null.
	 */
	protected void setFaction(Faction faction) {
		this.faction = faction;
	}
}
