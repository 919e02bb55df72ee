/*
 * A subsystem whose onLoad step runs TrustLoadService, which loads the trust action and trust
 * level configurations.
 */
package com.sydalix.core.trust;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class TrustSystem implements SubSystem {

    @Service
    private TrustLoadService trustLoadService;

    @Override
    public void onLoad() {
        trustLoadService.loadData();
    }
}
