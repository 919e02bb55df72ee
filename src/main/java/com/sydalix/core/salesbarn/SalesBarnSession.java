/*
 * Sales-barn stall operations: buying the horse a stall offers, restocking stalls that have no
 * horse, and reading a stall's horse details for display, either by id or from an already loaded
 * stall.
 */
package com.sydalix.core.salesbarn;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.salesbarn.stall.SalesBarnStall;

public interface SalesBarnSession {

    SalesBarnPurchaseResponse purchaseHorse(ECPlayer player, int stallId, String horseName) throws SalesBarnPurchaseException;

    void fillEmptyStalls();

    SalesBarnHorseInfo retrieveInfoForHorseInStall(int stallId);

    SalesBarnHorseInfo retrieveInfoForHorseInStall(SalesBarnStall stall);

}
