/*
 * Hooks job data loading into subsystem start-up.
 */
package com.sydalix.core.job;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class JobSystem implements SubSystem
{
    @Service
    private JobLoadService jobLoadService;

    @Override
    public void onLoad()
    {
        // All job-related repositories are filled when this subsystem loads.
        jobLoadService.loadData();
    }
}
