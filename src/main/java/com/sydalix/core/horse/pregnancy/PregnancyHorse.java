/*
 * One foal of a pregnancy as stored in PREGNANCY_HORSE. The gender is fixed, the id is set after
 * insert, and the name may be null and can change.
 */
package com.sydalix.core.horse.pregnancy;

import com.sydalix.common.HorseGender;

public class PregnancyHorse {

    private int id;
    private final HorseGender horseGender;
    private String name;

    public PregnancyHorse(int id, HorseGender horseGender, String name) {
        this.id = id;
        this.horseGender = horseGender;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public HorseGender getHorseGender() {
        return horseGender;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
