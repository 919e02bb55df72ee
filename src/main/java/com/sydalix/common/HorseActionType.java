/*
 * Lists shared horse actions and tags each one as positive, neutral or negative, with the tag
 * fixed per constant through the enum constructor. Callers read the tag through getPositivity, and
 * nothing here changes it after the class loads.
 */
package com.sydalix.common;

/**
 * An enumeration of shared horse actions.
 */
public enum HorseActionType
{
    /**
     * Most actions are neutral: only HAND_FEED, GIVEN_SCRATCHES and RUNNING_GROUP_JOIN are
     * positive, and only TAPPED_ON_NOSE, SPOOKED and LIGHTING_STRIKE are negative.
     */
    RIDE_START(HorseActionType.ActionPositivity.NEUTRAL),
    RIDE_END(HorseActionType.ActionPositivity.NEUTRAL),
    HAND_FEED(HorseActionType.ActionPositivity.POSITIVE),
    GIVEN_SCRATCHES(HorseActionType.ActionPositivity.POSITIVE),
    TAPPED_ON_NOSE(HorseActionType.ActionPositivity.NEGATIVE),
    SPOOKED(HorseActionType.ActionPositivity.NEGATIVE),
    FOLLOW_PLAYER(HorseActionType.ActionPositivity.NEUTRAL),
    LUNGE(HorseActionType.ActionPositivity.NEUTRAL),
    BIT_FIT(HorseActionType.ActionPositivity.NEUTRAL),
    BIT_REMOVE(HorseActionType.ActionPositivity.NEUTRAL),
    SHOE_FIT(HorseActionType.ActionPositivity.NEUTRAL),
    SHOE_REMOVE(HorseActionType.ActionPositivity.NEUTRAL),
    RUNNING_GROUP_JOIN(HorseActionType.ActionPositivity.POSITIVE),
    RESPOND_TO_CALL(HorseActionType.ActionPositivity.NEUTRAL),
    LIGHTING_STRIKE(HorseActionType.ActionPositivity.NEGATIVE),
    WIND_GUST(HorseActionType.ActionPositivity.NEUTRAL);

    private final HorseActionType.ActionPositivity positivity;

    HorseActionType(final HorseActionType.ActionPositivity positivity)
    {
        this.positivity = positivity;
    }

    public ActionPositivity getPositivity()
    {
        return this.positivity;
    }

    /**
     * An enumeration of positivity levels, depending on how negative or positive the action was.
     */
    public enum ActionPositivity
    {
        /**
         * This declaration order gives POSITIVE ordinal 0 and NEGATIVE ordinal 2, so compareTo and
         * sorting run from positive to negative.
         */
        POSITIVE,
        NEUTRAL,
        NEGATIVE
    }
}
