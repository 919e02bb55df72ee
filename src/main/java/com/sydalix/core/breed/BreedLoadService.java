/*
 * Registers breed loading as the BREEDS data load module; loadData simply tells BreedRepository to
 * load its breeds.
 */
package com.sydalix.core.breed;

import com.sydalix.cdi.Service;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class BreedLoadService implements DataLoader {

    @Service
    private BreedRepository breedRepository;

    @Override
    public void loadData() {
        breedRepository.load();
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.BREEDS;
    }
}
