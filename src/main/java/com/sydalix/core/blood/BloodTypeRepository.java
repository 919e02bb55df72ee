/*
 * Repository of blood types keyed by Integer. It reads through the injected blood type database
 * returned by getDatasource.
 */
package com.sydalix.core.blood;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

/**
 * Repository for blood types.
 */
public class BloodTypeRepository extends Repository<BloodType, Integer> {
    @Service
    private BloodTypeDatabase bloodTypeDatabase;

    @Override
    protected RepositoryDatasource<BloodType, Integer> getDatasource() {
        return bloodTypeDatabase;
    }
}
