package com.sydalix.core.horse.fertility;

import com.sydalix.core.horse.EQHorse;

/**
 * Represents a stat value that makes a horse more or less fertile.
 */
public interface HorseFertilityStatProvider {

    /**
     * Gets the effect this stat has on the horse's fertility.
     * <br><br>
     * The value can be either be negative or positive representing a downward
     * or upward impact on fertility respectively. For example, if the function
     * is returning 0.1f that represents a 10% change in fertility.
     * <br><br>
     * Return 0.0f to represent the stat having no effect.
     * @param horse Horse to get the value for
     * @return Value representing the change in fertility as a percentage. Value is not clamped.
     */
    float getFertilityFactor(EQHorse horse);
}
