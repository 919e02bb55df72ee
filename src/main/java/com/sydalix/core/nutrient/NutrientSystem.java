/*
 * Subsystem hook that runs the nutrient data load when the subsystem loads.
 */
package com.sydalix.core.nutrient;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class NutrientSystem implements SubSystem {
    @Service
    private NutrientLoadService nutrientLoadService;

    @Override
    public void onLoad() {
        nutrientLoadService.loadData();
    }
}
