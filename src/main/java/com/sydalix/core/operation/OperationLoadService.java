/*
 * Data loader for the OPERATIONS module that loads the operation repository and then the operation
 * log repository, in that order, each time loadData runs.
 */
package com.sydalix.core.operation;

import com.sydalix.cdi.Service;
import com.sydalix.core.operation.log.OperationLogRepository;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class OperationLoadService implements DataLoader {
    @Service
    private OperationRepository operationRepository;
    @Service
    private OperationLogRepository operationLogRepository;

    @Override
    public void loadData() {
        operationRepository.load();
        operationLogRepository.load();
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.OPERATIONS;
    }
}
