/*
 * Pairs the mother and father view items of one horse.
 */
package com.sydalix.core.horse.information;

public record HorseParentalViewInformation(
        HorseIndividualParentViewItem mother,
        HorseIndividualParentViewItem father
) {
}
