/*
 * Ranks for status providers, ordered from lowest to highest by declaration.
 */
package com.sydalix.core.horse.status;

public enum HorseStatusPriority {
    LOWEST,
    LOW,
    NORMAL,
    HIGH,
    HIGHEST
}
