/*
 * Acts as the data loader for the TAG module. Loading it simply calls load on the injected
 * TagRepository.
 */
package com.sydalix.core.tag;

import com.sydalix.cdi.Service;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class TagLoadService implements DataLoader {

    @Service
    private TagRepository tagRepository;

    @Override
    public void loadData() {
        tagRepository.load();
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.TAG;
    }
}
