package com.sydalix.common.util;

/**
 * Random pick from enum constants.
 */
public class EnumUtils {

    /**
     * Get a random enum value from a collection of enums.
     *
     * @param t   the collection of enums
     * @param <T> the type of the enum
     * @return a random enum value
     */
    public static <T extends Enum<T>> T randomEnum(T[] t) {
        // Checked here because a zero-length array would otherwise give a range of 0 to -1.
        if (t.length == 0) {
            throw new IllegalArgumentException("Provided enum array is empty");
        }

        // The upper bound passed is length - 1, treated as inclusive.
        int index = NumberUtils.randomIntInRange(0, t.length - 1);

        return t[index];
    }

    /**
     * Get a random enum value.
     *
     * @param clazz the class of the enum
     * @param <T> the type of the enum
     * @return a random enum value
     */
    public static <T extends Enum<T>> T randomEnum(Class<? extends T> clazz) {
        // getEnumConstants returns null for a class that is not an enum, which then fails on
        // length.
        return randomEnum(clazz.getEnumConstants());
    }

    private EnumUtils() {
    }
}
