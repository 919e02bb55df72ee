/*
 * Runs a full chat tag load through ChatTagRepository.load() when the data-load step for
 * DataLoadModule.CHAT_TAGS asks for it.
 */
package com.sydalix.core.chattag;

import com.sydalix.cdi.Service;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class ChatTagLoadService implements DataLoader {

    @Service
    private ChatTagRepository chatTagRepository;

    @Override
    public void loadData() {
        chatTagRepository.load();
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.CHAT_TAGS;
    }
}
