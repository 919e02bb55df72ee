/*
 * Kinds of horse log entry: feed, drink, ride, created and updated.
 */
package com.sydalix.common;

public enum  HorseLogType {
    FEED,
    DRINK,
    RIDE,
    CREATED,
    UPDATED,
    ;
}
