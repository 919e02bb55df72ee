package com.sydalix.api.common;

/**
 * A foal seen on an ultrasound; the gender is the name of a HorseGender constant.
 */
public class APIUltrasoundHorseDto {
    /**
     * All three values are set once, in the constructor. The gender is kept as text, not as a
     * constant.
     */
    private final int id;
    private final String gender;
    private final String name;

    public APIUltrasoundHorseDto(int id, String gender, String name) {
        this.id = id;
        this.gender = gender;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }
}
