/*
 * Loads the navigator items into their repository when data loading runs.
 */
package com.sydalix.core.navigator;

import com.sydalix.cdi.Service;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class NavigatorLoadService implements DataLoader {

    @Service
    private NavigatorItemRepository navigatorItemRepository;

    @Override
    public void loadData() {
        navigatorItemRepository.load();
    }

    /**
     * Tags this loader as part of the NAVIGATOR data-load module.
     */
    @Override
    public DataLoadModule module() {
        return DataLoadModule.NAVIGATOR;
    }

}
