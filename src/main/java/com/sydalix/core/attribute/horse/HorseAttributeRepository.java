/*
 * Horse flavour of the attribute repository; its only override hands the base class the injected
 * HorseAttributeDatabase as its datasource.
 */
package com.sydalix.core.attribute.horse;

import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;
import com.sydalix.core.attribute.AttributeRepository;

public class HorseAttributeRepository extends AttributeRepository<HorseAttribute> {

    @Service
    private HorseAttributeDatabase horseAttributeDatabase;

    @Override
    protected RepositoryDatasource<HorseAttribute, Integer> getDatasource() {
        return horseAttributeDatabase;
    }
}
