/*
 * Data loader for the STUD_REGISTRY module that fills the stud registry repository from its
 * datasource when loading runs.
 */
package com.sydalix.core.studregistry;

import com.sydalix.cdi.Service;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class StudRegistryLoadService implements DataLoader {

    @Service
    private StudRegistryRepository studRegistryRepository;

    @Override
    public void loadData() {
        studRegistryRepository.load();
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.STUD_REGISTRY;
    }

}
