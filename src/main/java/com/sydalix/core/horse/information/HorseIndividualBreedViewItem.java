/*
 * One breed entry: id, name, preformatted percentage text and description.
 */
package com.sydalix.core.horse.information;

public record HorseIndividualBreedViewItem(
        int id,
        String name,
        String percentage,
        String description
) {
}
