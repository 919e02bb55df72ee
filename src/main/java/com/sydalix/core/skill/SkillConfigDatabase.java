/*
 * Reads every row of the SKILL table into SkillConfig objects. Each row is paired with a Skill
 * constant through its IDENTIFIER column. This datasource only retrieves and has no create method.
 */
package com.sydalix.core.skill;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class SkillConfigDatabase implements RepositoryDatasource<SkillConfig, Integer> {

    @Override
    public List<SkillConfig> retrieveAll() {
        return Query.selectAllFrom("SKILL").getList(this::getFromResultRow);
    }

    private SkillConfig getFromResultRow(ResultRow row) {
        int id = row.getInt("ID");
        String name = row.getString("NAME");
        // This identifier is what SkillConfigRepository later uses to attach the config to the
        // matching Skill constant.
        Skill identifier = row.getEnum("IDENTIFIER", Skill.class);
        String description = row.getString("DESCRIPTION");
        int horseXpThreshold = row.getInt("HORSE_XP_THRESHOLD");
        int playerXpThreshold = row.getInt("PLAYER_XP_THRESHOLD");
        return new SkillConfig(id, name, identifier, description, horseXpThreshold, playerXpThreshold);
    }
}
