/*
 * Data loader for the BUSINESSES module that loads the four business-related repositories in a
 * fixed sequence: categories, businesses, registration requests, then inspections. Each load call
 * starts only after the previous one has returned.
 */
package com.sydalix.core.business;

import com.sydalix.cdi.Service;
import com.sydalix.core.business.category.BusinessCategoryRepository;
import com.sydalix.core.business.inspection.BusinessInspectionRepository;
import com.sydalix.core.business.registration.BusinessRegistrationRequestRepository;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class BusinessLoadService implements DataLoader {
    @Service
    private BusinessCategoryRepository businessCategoryRepository;

    @Service
    private BusinessRepository businessRepository;

    @Service
    private BusinessRegistrationRequestRepository businessRegistrationRequestRepository;

    @Service
    private BusinessInspectionRepository businessInspectionRepository;

    @Override
    public void loadData() {
        this.businessCategoryRepository.load();
        this.businessRepository.load();
        this.businessRegistrationRequestRepository.load();
        this.businessInspectionRepository.load();
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.BUSINESSES;
    }
}
