/*
 * Converts an organization into a HorseRegistrationOrganizationSimple, pairing its raw price with
 * the currency string that EconomyUtilities makes from that same price.
 */
package com.sydalix.core.registrationorganization;

import com.sydalix.core.economy.EconomyUtilities;

public class HorseRegistrationOrganizationTransformer {

    public HorseRegistrationOrganizationSimple toSimple(HorseRegistrationOrganization organization) {
        return new HorseRegistrationOrganizationSimple(organization.getId(),
                organization.getName(),
                organization.getDescription(),
                organization.getPrice(),
                EconomyUtilities.formatCurrency(organization.getPrice()));
    }

}
