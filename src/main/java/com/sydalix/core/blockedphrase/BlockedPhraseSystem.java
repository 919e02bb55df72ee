/*
 * Subsystem hook that, when it loads, fills the blocked phrase repository by running the blocked
 * phrase load service.
 */
package com.sydalix.core.blockedphrase;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

/**
 * A subsystem for blocked phrases.
 */
public class BlockedPhraseSystem implements SubSystem {
    @Service
    private BlockedPhraseLoadService blockedPhraseLoadService;

    @Override
    public void onLoad() {
        blockedPhraseLoadService.loadData();
    }
}
