/*
 * Data loader for the HORSE_BIT module; loading fills HorseBitRepository through the repository's
 * own load.
 */
package com.sydalix.core.bit;

import com.sydalix.cdi.Service;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class HorseBitLoadService implements DataLoader {

    @Service
    private HorseBitRepository horseBitRepository;

    @Override
    public void loadData() {
        horseBitRepository.load();
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.HORSE_BIT;
    }

}
