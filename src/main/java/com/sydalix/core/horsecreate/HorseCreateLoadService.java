/*
 * A data loader for the HORSE_CREATE module that fills the body option repository when loadData
 * runs.
 */
package com.sydalix.core.horsecreate;

import com.sydalix.cdi.Service;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class HorseCreateLoadService implements DataLoader {

    @Service
    private HorseCreateBodyOptionRepository horseCreateBodyOptionRepository;

    @Override
    public void loadData() {
        // The repository fetches its rows through its datasource.
        this.horseCreateBodyOptionRepository.load();
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.HORSE_CREATE;
    }
}
