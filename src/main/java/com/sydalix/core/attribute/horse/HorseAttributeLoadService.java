/*
 * Data loader for horse attributes: loading fills the horse attribute repository, and the loader
 * reports HORSE_ATTRIBUTES as its module.
 */
package com.sydalix.core.attribute.horse;

import com.sydalix.cdi.Service;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class HorseAttributeLoadService implements DataLoader {

    @Service
    private HorseAttributeRepository horseAttributeRepository;

    @Override
    public void loadData() {
        horseAttributeRepository.load();
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.HORSE_ATTRIBUTES;
    }
}
