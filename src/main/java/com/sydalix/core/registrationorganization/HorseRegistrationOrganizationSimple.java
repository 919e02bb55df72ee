/*
 * Flat view of an organization that carries its price both as a number and as formatted currency
 * text.
 */
package com.sydalix.core.registrationorganization;

public record HorseRegistrationOrganizationSimple(
        int id,
        String name,
        String description,
        double price,
        String priceFormatted
) {

}
