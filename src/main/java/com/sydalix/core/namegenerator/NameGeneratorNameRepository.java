/*
 * Holds loaded name-generator names keyed by their text, sourced from NameGeneratorNameDatabase.
 */
package com.sydalix.core.namegenerator;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

public class NameGeneratorNameRepository extends Repository<NameGeneratorName, String> {

    @Service
    private NameGeneratorNameDatabase nameGeneratorNameDatabase;

    @Override
    protected RepositoryDatasource<NameGeneratorName, String> getDatasource() {
        return nameGeneratorNameDatabase;
    }

}
