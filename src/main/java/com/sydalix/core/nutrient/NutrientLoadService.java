/*
 * Data loader for the NUTRIENTS module; loading the repository also attaches the configs to the
 * Nutrient constants through its onLoad.
 */
package com.sydalix.core.nutrient;

import com.sydalix.cdi.Service;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class NutrientLoadService implements DataLoader {
    @Service
    private NutrientConfigRepository nutrientConfigRepository;

    @Override
    public void loadData() {
        nutrientConfigRepository.load();
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.NUTRIENTS;
    }
}
