package com.sydalix.core.horse.age;

import com.sydalix.core.horse.EQHorse;

import java.util.Date;

/**
 * Handles calculating the ages of horses
 */
public interface HorseAgeSession {

    /**
     * Returns the age of the horse in years (a decimal number representing how many years old the horse is)
     *
     * @param horse
     * @return
     */
    double calculateAgeYears(EQHorse horse);

    /**
     * Returns the age of the horse in months
     *
     * @param horse
     * @return
     */
    int calculateAgeMonths(EQHorse horse);

    /**
     * Determine the age of a horse in months based on a birth time date
     *
     * @param birthTime
     * @return
     */
    int determineAgeMonthsFromBirthTime(Date birthTime);

    /**
     * Given the age of a horse in months, return what their birth time would be
     *
     * @param ageMonths
     * @return
     */
    Date determineBirthTimeFromAgeInMonths(int ageMonths);

    /**
     * Returns the formatted string of the horse's age
     *
     * @param horse
     * @return
     */
    String getHorseAgeString(EQHorse horse);

    /**
     * Returns the string representation of this age
     *
     * @param ageMonths
     * @return
     */
    String formatAgeInMonths(int ageMonths);

}
