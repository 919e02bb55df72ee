/*
 * A subsystem hook that, on load, calls the conformation load service, which in turn loads the
 * measurement repository.
 */
package com.sydalix.core.conformation;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class ConformationSubSystem implements SubSystem
{

    @Service
    private ConformationLoadService conformationLoadService;

    @Override
    public void onLoad()
    {
        conformationLoadService.loadData();
    }
}
