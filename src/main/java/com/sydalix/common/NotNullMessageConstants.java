package com.sydalix.common;

/**
 * This class contains Strings denoting the messages that should be used to explain validation errors when objects should not be null.
 *
 */
public class NotNullMessageConstants {

    /**
     * Messages passed to Objects.requireNonNull, which carries them as the NullPointerException
     * message when the argument is null.
     */
    public static final String NULL_MUST_SUPPLY_LIST = "Must supply a list";
    public static final String NULL_MUST_SUPPLY_CONDITION = "Must supply a condition";
    public static final String NULL_MUST_SUPPLY_PROVIDER = "Must supply a provider";
    public static final String NULL_MUST_SUPPLY_RUNNABLE = "Must supply a runnable";
    public static final String NULL_MUST_SUPPLY_ARRAY = "Must supply an array";
    public static final String NULL_MUST_SUPPLY_VERSION = "Must supply a version";
    public static final String NULL_MUST_SUPPLY_SCRIPT = "Must supply a script";
    public static final String NULL_MUST_SUPPLY_VALUE = "Must supply a value";

    /**
     * Private so the holder of constants is never instantiated.
     */
    private NotNullMessageConstants() {
        // Do nothing
    }
}
