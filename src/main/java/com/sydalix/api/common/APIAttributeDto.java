package com.sydalix.api.common;

/**
 * An attribute as scripts see it: its id and name.
 */
public class APIAttributeDto {
    /**
     * Both values are set once, in the constructor.
     */
    private final int id;
    private final String name;

    public APIAttributeDto(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
