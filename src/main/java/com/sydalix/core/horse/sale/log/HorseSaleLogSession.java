/*
 * Contract for recording that a horse was sold, with a possibly null price.
 */
package com.sydalix.core.horse.sale.log;

import com.sydalix.core.horse.EQHorse;

public interface HorseSaleLogSession {

    void logSale(EQHorse horse, int newOwnerId, Double value);

}
