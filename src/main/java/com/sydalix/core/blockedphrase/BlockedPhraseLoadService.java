/*
 * Data loader for the BLOCKED_PHRASES module. loadData asks the injected blocked phrase repository
 * to load, and that repository's datasource is the blocked phrase database.
 */
package com.sydalix.core.blockedphrase;

import com.sydalix.cdi.Service;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

/**
 * An implementation that loads data for the blocked phrase functionality.
 */
public class BlockedPhraseLoadService implements DataLoader {
    @Service
    private BlockedPhraseRepository blockedPhraseRepository;

    @Override
    public void loadData() {
        blockedPhraseRepository.load();
    }

    @Override
    public DataLoadModule module() {
        // Tags this loader with the module it fills.
        return DataLoadModule.BLOCKED_PHRASES;
    }
}
