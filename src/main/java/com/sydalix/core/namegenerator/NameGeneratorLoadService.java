/*
 * Loads the name generator's names into their repository when data loading runs.
 */
package com.sydalix.core.namegenerator;

import com.sydalix.cdi.Service;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class NameGeneratorLoadService implements DataLoader {

    @Service
    private NameGeneratorNameRepository nameGeneratorNameRepository;

    @Override
    public void loadData() {
        nameGeneratorNameRepository.load();
    }

    /**
     * Tags this loader as belonging to the NAME_GENERATOR data-load module.
     */
    @Override
    public DataLoadModule module() {
        return DataLoadModule.NAME_GENERATOR;
    }

}
