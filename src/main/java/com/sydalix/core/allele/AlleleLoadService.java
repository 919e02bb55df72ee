/*
 * Data loader for the ALLELES module; loadData delegates to AlleleRepository.load.
 */
package com.sydalix.core.allele;

import com.sydalix.cdi.Service;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class AlleleLoadService implements DataLoader {
    @Service
    private AlleleRepository alleleRepository;

    @Override
    public void loadData() {
        alleleRepository.load();
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.ALLELES;
    }
}
