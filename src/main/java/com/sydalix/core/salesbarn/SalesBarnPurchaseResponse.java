/*
 * Purchase result: the created horse, the formatted amount charged and the resulting balance.
 */
package com.sydalix.core.salesbarn;

import com.sydalix.core.horse.EQHorse;

public record SalesBarnPurchaseResponse(
    EQHorse horse,
    String price,
    String newBalance
) {
}
