/*
 * Subsystem hook that runs the allele data load when the system loads.
 */
package com.sydalix.core.allele;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class AlleleSystem implements SubSystem {
    @Service
    private AlleleLoadService alleleLoadService;

    @Override
    public void onLoad() {
        alleleLoadService.loadData();
    }
}
