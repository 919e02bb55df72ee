/*
 * Declared MAJOR, MINOR, NONE, so ordinal() runs 0, 1, 2 in that order.
 */
package com.sydalix.common;

public enum IllnessSeverity {
    MAJOR,
    MINOR,
    NONE,
    ;
}
