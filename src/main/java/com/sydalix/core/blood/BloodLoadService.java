/*
 * Data loader for the BLOOD module. It fills two repositories in sequence: blood age settings
 * first, then blood types.
 */
package com.sydalix.core.blood;

import com.sydalix.cdi.Service;
import com.sydalix.core.blood.age.BloodAgeSettingRepository;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

/**
 * Load service for blood age settings and blood types.
 */
public class BloodLoadService implements DataLoader {
    @Service
    private BloodAgeSettingRepository bloodAgeSettingRepository;

    @Service
    private BloodTypeRepository bloodTypeRepository;

    @Override
    public void loadData() {
        // If this load throws, the blood type load on the next line never runs.
        bloodAgeSettingRepository.load();
        bloodTypeRepository.load();
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.BLOOD;
    }
}
