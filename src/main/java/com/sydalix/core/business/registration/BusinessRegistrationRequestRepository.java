/*
 * Repository for registration requests, keyed by integer id, whose storage operations are backed
 * by the injected BusinessRegistrationRequestDatabase returned from getDatasource.
 */
package com.sydalix.core.business.registration;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

public class BusinessRegistrationRequestRepository extends Repository<BusinessRegistrationRequest, Integer> {
    @Service
    private BusinessRegistrationRequestDatabase businessRegistrationRequestDatabase;

    @Override
    protected RepositoryDatasource<BusinessRegistrationRequest, Integer> getDatasource() {
        return businessRegistrationRequestDatabase;
    }
}
