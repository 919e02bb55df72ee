/*
 * Event posted with the mare and the stallion when a mare refuses a natural breeding attempt.
 */
package com.sydalix.mod.horse.breeding;

import com.sydalix.mod.client.horse.EntityHorse;

public class HorseNaturalBreedRejectEvent extends HorseBaseNaturalBreedEvent {

    HorseNaturalBreedRejectEvent(EntityHorse mare, EntityHorse stallion) {
        super(mare, stallion);
    }
}
