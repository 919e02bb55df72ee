/*
 * Data loader registered under the BULLETINS module; loading delegates entirely to the injected
 * BulletinRepository's load.
 */
package com.sydalix.core.bulletin;

import com.sydalix.cdi.Service;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class BulletinLoadService implements DataLoader {
    @Service
    private BulletinRepository bulletinRepository;

    @Override
    public void loadData() {
        bulletinRepository.load();
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.BULLETINS;
    }
}
