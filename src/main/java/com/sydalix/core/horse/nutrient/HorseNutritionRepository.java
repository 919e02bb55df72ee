/*
 * Repository of nutrition records keyed by horse id, backed by the injected
 * HorseNutritionDatabase; findNutrientsByHorse looks up that key through the inherited findByKey.
 */
package com.sydalix.core.horse.nutrient;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

public class HorseNutritionRepository extends Repository<HorseNutrition, Integer> {

    @Service
    private HorseNutritionDatabase horseNutritionDatabase;

    @Override
    protected RepositoryDatasource<HorseNutrition, Integer> getDatasource() {
        return this.horseNutritionDatabase;
    }

    public HorseNutrition findNutrientsByHorse(int horseId) {
        return this.findByKey(horseId);
    }
}
