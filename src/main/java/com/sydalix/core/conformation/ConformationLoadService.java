/*
 * Acts as the loader for the conformation module. When loadData is called it asks the measurement
 * repository to load, and module() reports DataLoadModule.CONFORMATION as the module it belongs
 * to.
 */
package com.sydalix.core.conformation;

import com.sydalix.cdi.Service;
import com.sydalix.core.conformation.measurement.ConformationMeasurementRepository;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class ConformationLoadService implements DataLoader
{

    @Service
    private ConformationMeasurementRepository conformationMeasurementRepository;

    @Override
    public void loadData()
    {
        conformationMeasurementRepository.load();
    }

    @Override
    public DataLoadModule module()
    {
        return DataLoadModule.CONFORMATION;
    }
}
