/*
 * Event subtype for an accepted natural breeding, carrying the same mare and stallion.
 */
package com.sydalix.mod.horse.breeding;

import com.sydalix.mod.client.horse.EntityHorse;

public class HorseNaturalBreedAcceptEvent extends HorseBaseNaturalBreedEvent {
    HorseNaturalBreedAcceptEvent(EntityHorse mare, EntityHorse stallion) {
        super(mare, stallion);
    }
}
