/*
 * Subsystem hook whose onLoad fills the discipline repository through DisciplineLoadService.
 */
package com.sydalix.core.discipline;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class DisciplineSystem implements SubSystem {
    @Service
    private DisciplineLoadService disciplineLoadService;

    @Override
    public void onLoad() {
        disciplineLoadService.loadData();
    }
}
