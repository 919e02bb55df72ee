package com.sydalix.core.horse.spook;

import com.sydalix.core.horse.EQHorse;

/**
 * Implementations are found through the service container, and every one contributes to each spook
 * value.
 */
public interface SpookProvider {

    /**
     * Return the percentage offset that is combined with the core spook value of the horse.
     *
     * @param horse horse
     * @return percentage offset for the spook trait
     */
    float getOffsetPercentage(EQHorse horse);
}
