/*
 * Plugs the registration organization repository into the data-loading framework. loadData fills
 * the repository, and module identifies this loader as HORSE_REGISTRATION_ORGANIZATION.
 */
package com.sydalix.core.registrationorganization;

import com.sydalix.cdi.Service;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class HorseRegistrationOrganizationLoadService implements DataLoader {

    @Service
    private HorseRegistrationOrganizationRepository horseRegistrationOrganizationRepository;

    @Override
    public void loadData() {
        horseRegistrationOrganizationRepository.load();
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.HORSE_REGISTRATION_ORGANIZATION;
    }

}
