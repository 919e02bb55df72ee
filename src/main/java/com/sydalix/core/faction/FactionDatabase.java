/*
 * Loads published factions from the FACTION table and, for each row, runs a second query on
 * FACTION_RANK for that faction's ranks, so there is one rank query per faction. Each rank gets a
 * back reference to the faction built from the same row. The repository reads everything through
 * retrieveAll.
 */
package com.sydalix.core.faction;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.common.Argb;

import java.util.List;

public class FactionDatabase implements RepositoryDatasource<Faction, Integer> {

	private static final String COLUMN_ID = "ID";
	private static final String COLUMN_NAME = "NAME";
	private static final String COLUMN_IDENTIFIER = "IDENTIFIER";
	private static final String COLUMN_DESCRIPTION = "DESCRIPTION";
	private static final String COLUMN_CHAT_TAG = "CHAT_TAG";
	private static final String COLUMN_COLOR = "COLOR";
	private static final String COLUMN_WELCOME_MESSAGE = "WELCOME_MESSAGE";
	private static final String COLUMN_PUBLISHED = "PUBLISHED";
	private static final String COLUMN_FACTION_ID = "FACTION_ID";
	private static final String COLUMN_XP_THRESHOLD = "XP_THRESHOLD";

	@Override
	public List<Faction> retrieveAll() {
		// Only rows whose PUBLISHED column is true are returned.
		return Query
				.selectAllFrom("FACTION")
				.where(QueryColumn.column(COLUMN_PUBLISHED, true))
				.getList(this::getFromResultRow);
	}

	private Faction getFromResultRow(ResultRow row) {
		int id = row.getInt(COLUMN_ID);
		String name = row.getString(COLUMN_NAME);
		String identifier = row.getString(COLUMN_IDENTIFIER);
		String description = row.getString(COLUMN_DESCRIPTION);
		String chatTag = row.getString(COLUMN_CHAT_TAG);
		Argb color = row.getArgbColor(COLUMN_COLOR);
		String welcomeMessage = row.getString(COLUMN_WELCOME_MESSAGE);
		// The faction is created before its ranks so each rank can point back to it; the ranks are
		// then attached through the package-level setter.
		Faction faction = new Faction(id, name, identifier, description, chatTag, color, welcomeMessage);
		List<FactionRank> ranks = getOrderedRanksForFaction(faction);
		faction.setFactionRanks(ranks);
		return faction;
	}

	private List<FactionRank> getOrderedRanksForFaction(Faction faction) {
		// Ascending XP_THRESHOLD order is what Faction.getRankForXp expects when it scans from the
		// end.
		return Query
				.selectAllFrom("FACTION_RANK")
				.where(QueryColumn.column(COLUMN_FACTION_ID, faction.getId()))
				.orderBy(COLUMN_XP_THRESHOLD + " ASC")
				.getList(r -> getFactionRankFromResultRow(r, faction));
	}

	private FactionRank getFactionRankFromResultRow(ResultRow row, Faction faction) {
		// ID, NAME and DESCRIPTION share column names with the faction table but are read here
		// from the FACTION_RANK row.
		int id = row.getInt(COLUMN_ID);
		String name = row.getString(COLUMN_NAME);
		String description = row.getString(COLUMN_DESCRIPTION);
		int xpThreshold = row.getInt(COLUMN_XP_THRESHOLD);
		FactionRank rank = new FactionRank(id, name, description, xpThreshold);
		rank.setFaction(faction);
		return rank;
	}
}
