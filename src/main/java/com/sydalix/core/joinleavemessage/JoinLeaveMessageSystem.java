package com.sydalix.core.joinleavemessage;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

/**
 * Loads the join and leave messages when the subsystem loads.
 */
public class JoinLeaveMessageSystem implements SubSystem {

    @Service
    private JoinLeaveMessageLoadService joinLeaveMessageLoadService;

    @Override
    public void onLoad() {
        // Relies on the @Service field being set before onLoad is called.
        joinLeaveMessageLoadService.loadData();
    }
}
