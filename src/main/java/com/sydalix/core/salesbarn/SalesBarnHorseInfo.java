/*
 * Stall details for display, with gender, age and price already formatted as text.
 */
package com.sydalix.core.salesbarn;

public record SalesBarnHorseInfo(
    int stallId,
    String gender,
    String ageDisplay,
    String price
) {
}
