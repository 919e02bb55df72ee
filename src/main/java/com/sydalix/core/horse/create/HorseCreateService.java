/*
 * Single entry point that turns a completed HorseCreateRequest into an EQHorse.
 */
package com.sydalix.core.horse.create;

import com.sydalix.core.horse.EQHorse;

public interface HorseCreateService {

    EQHorse createHorse(HorseCreateRequest horseCreateRequest);
}
