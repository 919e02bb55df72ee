/*
 * Subsystem whose load step runs the skill data loader, so the Skill constants receive their
 * configs when the subsystem loads.
 */
package com.sydalix.core.skill;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class SkillSystem implements SubSystem {

    @Service
    private SkillLoadService skillLoadService;

    @Override
    public void onLoad() {
        skillLoadService.loadData();
    }
}
