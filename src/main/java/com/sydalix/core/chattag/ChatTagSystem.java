/*
 * On load, this subsystem fills the chat tag repository by calling ChatTagLoadService.loadData.
 */
package com.sydalix.core.chattag;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class ChatTagSystem implements SubSystem {

    @Service
    private ChatTagLoadService chatTagLoadService;

    @Override
    public void onLoad() {
        chatTagLoadService.loadData();
    }
}
