/*
 * Repository of allele configs that uses AlleleDatabase as its data source.
 */
package com.sydalix.core.allele;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;

public class AlleleRepository extends Repository<AlleleConfig, Integer> {
    @Service
    private AlleleDatabase alleleDatabase;

    @Override
    protected RepositoryDatasource<AlleleConfig, Integer> getDatasource() {
        return alleleDatabase;
    }

    @Override
    protected void onLoad(List<AlleleConfig> data) {
        // Binds each loaded config to the constant it names. Constants without a row keep a null
        // config, and if two rows share an identifier, the later one in the list wins.
        for (AlleleConfig item : data) {
            item.getIdentifier().setConfig(item);
        }
    }
}
