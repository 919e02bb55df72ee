/*
 * Subsystem hook whose onLoad has the injected CollectableLoadService load the collectable data.
 */
package com.sydalix.core.collectable;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class CollectableSystem implements SubSystem {

    @Service
    private CollectableLoadService collectableLoadService;

    @Override
    public void onLoad() {
        collectableLoadService.loadData();
    }
}
