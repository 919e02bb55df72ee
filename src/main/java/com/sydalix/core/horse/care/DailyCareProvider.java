package com.sydalix.core.horse.care;

import com.sydalix.core.horse.EQHorse;

/**
 * One check that must pass for a horse's daily care to count as done; all registered providers
 * must agree.
 */
public interface DailyCareProvider {

    /**
     * Returns whether the daily care is completed or not.
     *
     * @param horse Horse
     * @return Whether the daily care is completed or not
     */
    boolean isComplete(EQHorse horse);

}
