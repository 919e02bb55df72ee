/*
 * Holds fixed text labels that name the source of an economy action, as public static final
 * strings with no behaviour. Each is a compile-time constant, so code that uses one gets the text
 * inlined when it is compiled, and changing a value here takes effect there only after that code
 * is recompiled.
 */
package com.sydalix.common;

/**
 * Source descriptions for Economy actions.
 */
public class EconomySourceDescriptionConstants
{
    /**
     * Each value is a short readable phrase that differs from every other one, so a source can be
     * told apart by its string alone.
     */
    public static final String SOURCE_DESCRIPTION_API = "API";
    public static final String SOURCE_DESCRIPTION_CLUB = "Club";
    public static final String SOURCE_DESCRIPTION_COLLECTABLE = "Collectable";
    public static final String SOURCE_DESCRIPTION_COLLECTABLE_GROUP = "Collectable Group";
    public static final String SOURCE_DESCRIPTION_CUSTOM = "Custom";
    public static final String SOURCE_DESCRIPTION_DAILY_JOIN_REWARD = "Daily Join Reward";
    public static final String SOURCE_DESCRIPTION_DEATH_REGISTRATION = "Death Registration";
    public static final String SOURCE_DESCRIPTION_FAST_TRAVEL = "Fast Travel";
    public static final String SOURCE_DESCRIPTION_HORSE_REGISTRATION = "Horse Registration";
    public static final String SOURCE_DESCRIPTION_NEW_PLAYER = "New Player";
    public static final String SOURCE_DESCRIPTION_OPERATION = "Operation";
    public static final String SOURCE_DESCRIPTION_PLOT = "Plot";
    public static final String SOURCE_DESCRIPTION_QUEST = "Quest";
    public static final String SOURCE_DESCRIPTION_SALES_BARN = "Sales Barn";
    public static final String SOURCE_DESCRIPTION_SHOP = "Shop";
    public static final String SOURCE_DESCRIPTION_STUD_REGISTRATION = "Stud Registration";
    public static final String SOURCE_DESCRIPTION_UNIVERSITY = "University";
    public static final String SOURCE_DESCRIPTION_UNSCRAMBLE = "Unscramble";

    /**
     * The private constructor stops instances being made, since the class only groups constants.
     */
    private EconomySourceDescriptionConstants()
    {

    }
}
