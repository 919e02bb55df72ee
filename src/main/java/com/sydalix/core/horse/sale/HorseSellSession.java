/*
 * Contract for selling a horse to another player and for previewing the details shown before a
 * sale.
 */
package com.sydalix.core.horse.sale;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.ECPlayer;

public interface HorseSellSession {

    HorseSaleResponse sellHorse(EQHorse horse, ECPlayer newOwnerId) throws HorseSellException;

    PreSaleInfo getPreSaleInformation(EQHorse horse);

}
