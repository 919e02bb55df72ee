/*
 * Loads nutrient configs through NutrientConfigDatabase and, once they are loaded, attaches each
 * one to its Nutrient constant.
 */
package com.sydalix.core.nutrient;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;

public class NutrientConfigRepository extends Repository<NutrientConfig, String> {
    @Service
    private NutrientConfigDatabase nutrientConfigDatabase;

    @Override
    protected RepositoryDatasource<NutrientConfig, String> getDatasource() {
        return nutrientConfigDatabase;
    }

    @Override
    protected void onLoad(List<NutrientConfig> data) {
        for (NutrientConfig config : data) {
            // Makes the config reachable from the enum; if two rows share an identifier, the later
            // one wins.
            config.getIdentifier().setConfig(config);
        }
    }
}
