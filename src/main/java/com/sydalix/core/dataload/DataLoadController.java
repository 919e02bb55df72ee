/*
 * Finds every class that implements DataLoader by a reflection scan and returns the service
 * instance registered for each one, which gives the base controller its full list of loaders.
 */
package com.sydalix.core.dataload;

import com.sydalix.cdi.Services;
import com.sydalix.common.ReflectionHelper;
import com.sydalix.dataload.AbstractDataLoadController;
import com.sydalix.dataload.DataLoader;

import java.util.List;

public class DataLoadController extends AbstractDataLoadController {
    @Override
    public List<? extends DataLoader> getAllDataLoaders() {
        List<Class<? extends DataLoader>> loaders = ReflectionHelper.scanClassesImplementingType(DataLoader.class);
        return loaders.stream()
                .map(Services::getService)
                .toList();
    }
}
