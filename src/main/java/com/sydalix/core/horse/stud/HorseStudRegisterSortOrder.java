package com.sydalix.core.horse.stud;

/**
 * Fields of the register entry that the register can be sorted by.
 */
public enum HorseStudRegisterSortOrder {
    INITIAL_REGISTRATION,
    LAST_RENEWAL,
    EXPIRY
}
