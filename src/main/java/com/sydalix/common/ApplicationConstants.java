/*
 * Static constants shared across the program: names and identifiers, resource and config file
 * names, a session attribute key, and time spans in milliseconds and game ticks. Several durations
 * are derived from the unit constants declared further down.
 */
package com.sydalix.common;

public class ApplicationConstants {

    /**
     * The private constructor stops the class from being instantiated; it only serves as a holder
     * for constants.
     */
    private ApplicationConstants() {}

    public static final String MOD_NAME = "SydaLix";

    public static final String MOD_ID = "sydalix";

    public static final String MOD_AUTHOR = "Northwind Games Co.";

    public static final String PERSISTENCE_UNIT = "SydaLix";

    public static final String CONFIG_FILE_NAME = "sydalix.toml";

    public static final String SERVER_LIST_NAME = "SydaLix 1.18.2";

    public static final String ECONOMY_MAIN_ACCOUNT_NAME = "Main";

    public static final Integer SYSTEM_STATUS_UPDATE_SECONDS = 10;

    public static final String COLOR_MOD_NAME = "&3&lEquestri&b&lCraft";

    public static final String I18N_RESOURCES_FILE_NAME = "resources.properties";

    public static final String I18N_RESOURCE_PREFIXES_FILE_NAME = "resource-prefixes.properties";

    public static final String BUILD_INFO_FILE_NAME = "build-info.properties";

    public static final String USER_SESSION_ATTRIBUTE = "loggedInUser";

    /**
     * 7,257,600,000 ms is 84 days, so SEASON_DURATION below is a quarter of that: 1,814,400,000
     * ms, or 21 days.
     */
    public static final long YEAR_DURATION = 7257600000L;
    public static final long SEASON_DURATION = YEAR_DURATION/4;
    /**
     * The constant is named with its class prefix because it is declared later in the class. Since
     * it is a compile-time constant, it is inlined, so this evaluates to 86,400,000 ms (one day)
     * rather than zero.
     */
    public static final long WEATHER_DURATION = ApplicationConstants.MILLISECONDS_IN_MINUTE * 60 * 24;
    /**
     * 14 days expressed in milliseconds: 1,209,600,000.
     */
    public static final long WEATHER_FUTURE_GENERATION_LIMIT = ApplicationConstants.MILLISECONDS_IN_MINUTE * 60 * 24 * 14;


    public static final Integer AUTO_INCREMENTING_HORSE_PLAYER_NAME_LIMIT = 9999;
    public static final Integer MAXIMUM_ERROR_LOG_COUNT = 10000;

    public static final long MILLISECONDS_IN_SECOND = 1000L;
    public static final long MILLISECONDS_IN_MINUTE = MILLISECONDS_IN_SECOND * 60L;
    public static final long MILLISECONDS_IN_HOUR = MILLISECONDS_IN_MINUTE * 60L;
    public static final long MILLISECONDS_IN_DAY = MILLISECONDS_IN_HOUR * 24L;

    public static final long TICKS_PER_SECOND = 20;
    public static final long TICKS_PER_MINUTE = TICKS_PER_SECOND * 60L;
    public static final long TICKS_PER_HOUR = TICKS_PER_MINUTE * 60L;
    public static final long TICKS_PER_DAY = TICKS_PER_HOUR * 24L;
    /**
     * Matches TICKS_PER_SECOND: 20 ticks of 50 ms each make 1,000 ms.
     */
    public static final long MILLISECONDS_PER_TICK = 50;


}
