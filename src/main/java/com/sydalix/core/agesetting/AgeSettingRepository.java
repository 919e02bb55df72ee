/*
 * Repository of AgeSetting keyed by age in months, whose rows come from the injected
 * AgeSettingDatabase through getDatasource.
 */
package com.sydalix.core.agesetting;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

public class AgeSettingRepository extends Repository<AgeSetting, Integer> {
    @Service private AgeSettingDatabase ageSettingDatabase;

    @Override
    protected RepositoryDatasource<AgeSetting, Integer> getDatasource() {
        return ageSettingDatabase;
    }
}
