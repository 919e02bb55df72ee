/*
 * Contract for creating the initial conformation measurement rows of a horse.
 */
package com.sydalix.core.horse.conformation;

import com.sydalix.core.horse.EQHorse;

public interface HorseConformationInitialisationSession {

    void initialiseConformationForHorse(EQHorse horse);
}
