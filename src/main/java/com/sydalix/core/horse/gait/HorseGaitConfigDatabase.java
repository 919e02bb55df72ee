/*
 * Reads every gait config from the HORSE_GAIT table and turns each result row into a
 * HorseGaitConfig.
 */
package com.sydalix.core.horse.gait;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class HorseGaitConfigDatabase implements RepositoryDatasource<HorseGaitConfig, Integer>
{
	@Override
	public List<HorseGaitConfig> retrieveAll()
	{
		return Query.selectAllFrom("HORSE_GAIT")
					.getList(this::getFromResultRow);
	}

	/**
	 * Maps one row onto the constructor, column by column, in the constructor's argument order.
	 * The IDENTIFIER column is resolved to a Gait constant through getEnum, and the two warm-up
	 * and three stamina columns are read as long.
	 */
	private HorseGaitConfig getFromResultRow(ResultRow row)
	{
		int id = row.getInt("ID");
		Gait identifier = row.getEnum("IDENTIFIER", Gait.class);
		String name = row.getString("NAME");
		float blocksPerSecond = row.getFloat("BLOCKS_PER_SECOND");
		long requiredWarmUpScore = row.getLong("REQUIRED_WARM_UP_SCORE");
		long targetWarmUpScore = row.getLong("TARGET_WARM_UP_SCORE");
		long minimumStamina = row.getLong("MINIMUM_STAMINA");
		long rearStamina = row.getLong("REAR_STAMINA");
		long staminaOffsetPerTick = row.getLong("STAMINA_OFFSET_PER_TICK");

		return new HorseGaitConfig(id, identifier, name, blocksPerSecond, requiredWarmUpScore, targetWarmUpScore, minimumStamina, rearStamina, staminaOffsetPerTick);
	}
}
