/*
 * Holds the string identifiers passed as a menu name to the horse menu methods, so callers refer
 * to a menu by constant rather than by literal.
 */
package com.sydalix.core.player.menus;

public class HorseMenuConstants {

    public static final String MAIN = "MAIN";
    public static final String DETAILS = "DETAILS";
    /**
     * The value, not the constant's name, is what gets passed along, so a caller using WELFARE
     * sends "HEALTH".
     */
    public static final String WELFARE = "HEALTH";
    public static final String SYMPTOMS = "SYMPTOMS";
    public static final String MEDICINES = "MEDICINES";
    public static final String PARENTS = "PARENTS";
    /**
     * Likewise BREED sends the plural "BREEDS".
     */
    public static final String BREED = "BREEDS";
    public static final String VITAMINS = "VITAMINS";
    public static final String ILLNESSES = "ILLNESSES";
    public static final String PLAYER_ACCESS = "PLAYER_ACCESS";
    public static final String STATS = "STATS";
    public static final String DISCIPLINES = "DISCIPLINES";
    public static final String CONFORMATION = "CONFORMATION";
    public static final String CONFORMATION_MEASUREMENTS = "CONFORMATION_MEASUREMENTS";
    public static final String SALE_HISTORY = "SALE_HISTORY";
    public static final String WEIGHT_LOG = "WEIGHT_LOG";
    public static final String REGISTRATION_CERTIFICATE = "REGISTRATION_CERTIFICATE";
    public static final String WORK_NEEDING_DONE_MAIN = "WORK_NEEDING_DONE_MAIN";
    public static final String CERTIFICATES = "CERTIFICATES";
    public static final String SKILLS = "SKILLS";

    /**
     * The private constructor keeps the class from being instantiated, so only its static fields
     * are used.
     */
    private HorseMenuConstants() {

    } // Utility class
}
