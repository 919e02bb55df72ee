/*
 * Fills the unscramble word repository when the data-load process asks for data, and reports
 * itself under the UNSCRAMBLE module.
 */
package com.sydalix.core.unscramble;

import com.sydalix.cdi.Service;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class UnscrambleLoadService implements DataLoader {
    
    @Service
    private UnscrambleWordRepository unscrambleWordRepository;

    @Override
    public void loadData() {
        // The session later picks its words from this repository.
        unscrambleWordRepository.load();
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.UNSCRAMBLE;
    }

}
