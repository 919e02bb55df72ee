/*
 * Subsystem hook that loads the registration organizations during onLoad by calling the load
 * service directly.
 */
package com.sydalix.core.registrationorganization;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class HorseRegistrationOrganizationSystem implements SubSystem {

    @Service
    private HorseRegistrationOrganizationLoadService horseRegistrationOrganizationLoadService;

    @Override
    public void onLoad() {
        horseRegistrationOrganizationLoadService.loadData();
    }

}
