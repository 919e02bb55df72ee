/*
 * Data loader that fills the join and leave message repository when the JOIN_LEAVE_MESSAGES module
 * is loaded.
 */
package com.sydalix.core.joinleavemessage;

import com.sydalix.cdi.Service;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class JoinLeaveMessageLoadService implements DataLoader {

    @Service
    private JoinLeaveMessageRepository joinLeaveMessageRepository;

    @Override
    public void loadData() {
        joinLeaveMessageRepository.load();
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.JOIN_LEAVE_MESSAGES;
    }

}
