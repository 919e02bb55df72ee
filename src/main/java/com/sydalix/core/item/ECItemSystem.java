/*
 * Subsystem whose load step runs the item data loader, which in turn loads the item repository.
 */
package com.sydalix.core.item;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class ECItemSystem implements SubSystem {

    @Service
    private ECItemLoadService ecItemLoadService;

    @Override
    public void onLoad() {
        ecItemLoadService.loadData();
    }
}
