/*
 * Records a sale by adding a new log entry to the repository.
 */
package com.sydalix.core.horse.sale.log;

import com.sydalix.cdi.Service;
import com.sydalix.core.horse.EQHorse;

public class HorseSaleLogSessionImpl implements HorseSaleLogSession {

    @Service
    private HorseSaleLogRepository horseSaleLogRepository;

    @Override
    public void logSale(EQHorse horse, int newOwnerId, Double value) {
        // The timestamp is epoch milliseconds at logging time, and a null value is stored as it
        // is.
        HorseSaleLog newLog = new HorseSaleLog(0, horse.getId(), newOwnerId, System.currentTimeMillis(), value);
        horseSaleLogRepository.add(newLog);
    }

}
