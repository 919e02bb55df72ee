/*
 * Immutable record of one ultrasound result: the parents, the start and estimated due dates,
 * whether it miscarried, and the foals seen, each as an id, gender and name.
 */
package com.sydalix.core.horse.pregnancy;

import com.sydalix.common.HorseGender;
import com.sydalix.core.horse.EQHorse;

import java.util.Date;
import java.util.List;

public record UltrasoundInfo(
        int id,
        boolean miscarried,
        EQHorse mother,
        EQHorse father,
        Date startTime,
        Date estimatedDueDate,
        List<UltrasoundInfo.UltrasoundHorseInfo> horses
) {

    /**
     * Counts foals as the list size, so a null horses list throws NullPointerException.
     */
    public int foalCount() {
        return horses.size();
    }

    /**
     * The two factories differ only in the miscarried flag; the foal list is stored as passed.
     */
    public static UltrasoundInfo miscarried(int id, EQHorse mother, EQHorse father, Date startTime, Date estimatedDueDate, List<UltrasoundHorseInfo> horses) {
        return new UltrasoundInfo(id, true, mother, father, startTime, estimatedDueDate, horses);
    }

    public static UltrasoundInfo pregnant(int id, EQHorse mother, EQHorse father, Date startTime, Date estimatedDueDate, List<UltrasoundHorseInfo> horses) {
        return new UltrasoundInfo(id, false, mother, father, startTime, estimatedDueDate, horses);
    }

    public record UltrasoundHorseInfo(
            int id,
            HorseGender horseGender,
            String name
    ) { }

}
