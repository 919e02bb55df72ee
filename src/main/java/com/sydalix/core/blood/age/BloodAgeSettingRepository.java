/*
 * Repository of blood age settings keyed by age in months. It reads from the injected blood age
 * setting database and adds an age lookup.
 */
package com.sydalix.core.blood.age;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.repository.RepositorySearchQuery;
import com.sydalix.cdi.Service;

import java.util.function.ToIntFunction;

/**
 * Repository for blood age settings.
 */
public class BloodAgeSettingRepository
        extends Repository<BloodAgeSetting, Integer> {
    @Service
    private BloodAgeSettingDatabase bloodAgeSettingDatabase;

    @Override
    protected RepositoryDatasource<BloodAgeSetting, Integer> getDatasource() {
        return bloodAgeSettingDatabase;
    }

    /**
     * Keeps settings whose age is at least ageMonths, including an equal age, and orders them by
     * age. With settings at 0, 6 and 12 months and an input of 6, the 6 and 12 month settings pass
     * the filter. If no setting passes, orElseThrow throws NoSuchElementException.
     */
    public BloodAgeSetting findFirstAgeSettingAboveAge(int ageMonths) {
        RepositorySearchQuery<BloodAgeSetting> query = createSearchQuery();
        query.filter(bas -> bas.getAgeMonths() >= ageMonths);
        // The cast fixes the functional type the method reference targets.
        query.sort((ToIntFunction<BloodAgeSetting>) BloodAgeSetting::getAgeMonths);
        return query.single().orElseThrow();
    }
}
