package com.sydalix.mod.tablist;

import com.sydalix.core.system.SubSystem;

/**
 * A subsystem for managing and updating the tab list.
 */
public class TabListSystem implements SubSystem {

    @Override
    public void onEnable() {
        // start throws if called twice, so enabling this subsystem more than once fails.
        TabListUpdater.start();
    }

}
