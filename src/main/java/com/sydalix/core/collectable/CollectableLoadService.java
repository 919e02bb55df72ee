/*
 * Loads the collectable, collectable group and collectable log repositories, in that order, when
 * the data loading step calls loadData for this loader.
 */
package com.sydalix.core.collectable;

import com.sydalix.cdi.Service;
import com.sydalix.core.collectable.group.CollectableGroupRepository;
import com.sydalix.core.collectable.log.CollectableLogRepository;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

/**
 * Service that loads all collectables data.
 */
public class CollectableLoadService implements DataLoader {

    @Service
    private CollectableRepository collectableRepository;
    @Service
    private CollectableGroupRepository collectableGroupRepository;
    @Service
    private CollectableLogRepository collectableLogRepository;

    @Override
    public void loadData() {
        collectableRepository.load();
        collectableGroupRepository.load();
        collectableLogRepository.load();
    }

    @Override
    public DataLoadModule module() {
        // Ties this loader to the COLLECTABLES module of the data loading framework.
        return DataLoadModule.COLLECTABLES;
    }
}
