package com.sydalix.api.common;

import groovy.lang.Closure;
import groovy.lang.DelegatesTo;

/**
 * Represents a specific horses medicine and its associated properties.
 */
public interface APIHorseMedicineDto {
    /**
     * Get the medicine.
     * @return The medicine.
     */
    APIMedicineDto getMedicine();

    /**
     * Gives the horse the specified amount of this medicine.
     * @param dosage The new dosage of this medicine to add to the current dosage.
     */
    void give(int dosage);
    
    /**
     * Gives the horse the specified amount of this medicine.
	 * 
     * @param dosage The new dosage of this medicine to add to the current dosage.
     */
    void giveAmount(int dosage);

    /**
     * Get the amount of this medicine that this horse has currently.
     * @return The dosage of this medicine for this horse.
     */
    int getDosage();

    /**
     * Get the amount of this medicine that this horse has currently.
     * @param closure The closure of a <code>APIDurationDto</code> of which to consider when calculating the amount of this medicine that has been dosed for.
     * @return The dosage of this medicine for this horse.
     */
    int dosage(@DelegatesTo(value = APIDurationDto.class) Closure<?> closure);

    /**
     * Will return true if the dosage of this medicine today has exceeded the daily cap.
     */
    boolean isDailyOverdosed();

    /**
     * Will return true if the dosage of this medicine has exceeded the maximum cap.
     */
    boolean isMaximumOverdosed();
}
