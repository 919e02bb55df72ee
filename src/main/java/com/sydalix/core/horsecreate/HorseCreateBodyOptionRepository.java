/*
 * A UUID-keyed repository of body options whose data comes from the injected
 * HorseCreateBodyOptionDatabase.
 */
package com.sydalix.core.horsecreate;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.UUID;

public class HorseCreateBodyOptionRepository extends Repository<HorseCreateBodyOption, UUID> {

    @Service
    private HorseCreateBodyOptionDatabase horseCreateBodyOptionDatabase;

    @Override
    protected RepositoryDatasource<HorseCreateBodyOption, UUID> getDatasource() {
        // This is the only source of data for the repository.
        return this.horseCreateBodyOptionDatabase;
    }
}
