/*
 * Registers server-rule loading as a data loader under the SERVER_RULE module, and its loadData
 * triggers the repository's load.
 */
package com.sydalix.core.serverrule;

import com.sydalix.cdi.Service;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class ServerRuleLoadService implements DataLoader {

    @Service
    private ServerRuleRepository serverRuleRepository;

    @Override
    public void loadData() {
        serverRuleRepository.load();
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.SERVER_RULE;
    }

}
