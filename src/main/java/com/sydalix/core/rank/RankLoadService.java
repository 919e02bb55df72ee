/*
 * Data loader for the RANKS module that fills the rank repository through its load method;
 * RankSystem also calls it when the subsystem loads.
 */
package com.sydalix.core.rank;

import com.sydalix.cdi.Service;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class RankLoadService implements DataLoader {

    @Service
    private RankRepository rankRepository;

    @Override
    public void loadData() {
        rankRepository.load();
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.RANKS;
    }
}
