/*
 * Repository of per-horse attribute values whose data comes from the injected
 * HorseAttributeValueDatabase, which getDatasource hands to the base Repository.
 */
package com.sydalix.core.horse.attribute;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

public class HorseAttributeValueRepository extends Repository<HorseAttributeValue, HorseAttributeValueKey> {

    @Service
    private HorseAttributeValueDatabase horseAttributeValueDatabase;

    @Override
    protected RepositoryDatasource<HorseAttributeValue, HorseAttributeValueKey> getDatasource() {
        return horseAttributeValueDatabase;
    }

}
