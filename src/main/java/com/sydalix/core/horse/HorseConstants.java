/*
 * Holds shared limits for horse name and show name lengths, plus message label keys for horse
 * permission and lookup failures.
 */
package com.sydalix.core.horse;

public class HorseConstants {

    private HorseConstants() {}

    public static final Integer MAXIMUM_NAME_LENGTH = 52;
    public static final Integer MAXIMUM_SHOW_NAME_LENGTH = 100;
    public static final String LABEL_HORSE_NO_PERMISSION = "horse.no-permission";
    public static final String LABEL_HORSE_NOT_FOUND_NAME = "horse.not-found.name";
}
