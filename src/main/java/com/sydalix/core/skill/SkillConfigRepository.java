/*
 * Repository for skill configurations whose onLoad hook attaches each loaded config to the Skill
 * constant it names. That attachment is what lets the Skill getters return values.
 */
package com.sydalix.core.skill;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;

public class SkillConfigRepository extends Repository<SkillConfig, Integer> {

    @Service
    private SkillConfigDatabase skillConfigDatabase;

    @Override
    protected RepositoryDatasource<SkillConfig, Integer> getDatasource() {
        return skillConfigDatabase;
    }

    @Override
    protected void onLoad(List<SkillConfig> data) {
        // If two rows name the same constant, the later one in the list replaces the earlier one.
        // Constants with no row keep a null config.
        for (SkillConfig config : data) {
            config.getIdentifier().setConfig(config);
        }
    }
}
