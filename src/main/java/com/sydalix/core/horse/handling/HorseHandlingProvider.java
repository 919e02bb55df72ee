package com.sydalix.core.horse.handling;

import com.sydalix.core.horse.EQHorse;

/**
 * HorseHandlingProvider.java
 * Purpose: Provides handling values for a Horse Entity
 */
public interface HorseHandlingProvider {

    /**
     * Gets the value for the control stat (float, 0-1)
     * @param horse horse
     * @return control value (float, 0-1)
     */
    float getControlValue(EQHorse horse);

    /**
     * Gets the value for the steering stat (float, 0-1)
     * @param horse horse
     * @return steering value (float, 0-1)
     */
    float getSteeringValue(EQHorse horse);

}
