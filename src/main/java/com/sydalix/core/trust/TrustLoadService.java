/*
 * Acts as the data loader for the TRUST module. One loadData call fills both trust configuration
 * repositories.
 */
package com.sydalix.core.trust;

import com.sydalix.cdi.Service;
import com.sydalix.core.trust.action.TrustActionConfigRepository;
import com.sydalix.core.trust.level.TrustLevelConfigRepository;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class TrustLoadService implements DataLoader {

    @Service
    private TrustActionConfigRepository trustActionConfigRepository;

    @Service
    private TrustLevelConfigRepository trustLevelConfigRepository;

    @Override
    public void loadData() {
        // The two loads run in a fixed order: action configs first, then level configs.
        trustActionConfigRepository.load();
        trustLevelConfigRepository.load();
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.TRUST;
    }
}
