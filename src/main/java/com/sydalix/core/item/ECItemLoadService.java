/*
 * Data loader for the ITEMS module; its load step delegates entirely to the item repository's
 * load.
 */
package com.sydalix.core.item;

import com.sydalix.cdi.Service;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class ECItemLoadService implements DataLoader {

    @Service
    private ECItemRepository ecItemRepository;

    @Override
    public void loadData() {
        ecItemRepository.load();
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.ITEMS;
    }
}
