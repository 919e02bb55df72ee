/*
 * Data loader registered for the SKILLS module. Loading delegates to SkillConfigRepository.load,
 * whose onLoad hook attaches configs to the Skill constants.
 */
package com.sydalix.core.skill;

import com.sydalix.cdi.Service;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class SkillLoadService implements DataLoader {

    @Service
    private SkillConfigRepository skillConfigRepository;

    @Override
    public void loadData() {
        skillConfigRepository.load();
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.SKILLS;
    }
}
