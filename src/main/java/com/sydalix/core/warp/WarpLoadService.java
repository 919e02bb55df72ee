/*
 * Data loader for the WARPS module that fills WarpRepository with every warp. WarpSystem calls it
 * when the subsystem loads.
 */
package com.sydalix.core.warp;

import com.sydalix.cdi.Service;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class WarpLoadService implements DataLoader {

    @Service private WarpRepository warpRepository;

    @Override
    public void loadData() {
        warpRepository.load();
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.WARPS;
    }
}
