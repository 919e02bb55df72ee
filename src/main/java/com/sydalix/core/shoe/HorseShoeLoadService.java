/*
 * Registers horse shoe loading as a data loader under the HORSE_SHOE module, and its loadData
 * triggers the repository's load.
 */
package com.sydalix.core.shoe;

import com.sydalix.cdi.Service;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class HorseShoeLoadService implements DataLoader {

    @Service
    private HorseShoeRepository horseShoeRepository;

    @Override
    public void loadData() {
        horseShoeRepository.load();
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.HORSE_SHOE;
    }

}
