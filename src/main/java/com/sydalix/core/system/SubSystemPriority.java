/*
 * Start-up order levels; declaration order matters because sorting compares ordinals and the first
 * constant runs first.
 */
package com.sydalix.core.system;

public enum SubSystemPriority {
    HIGHEST,
    HIGH,
    NORMAL,
    LOW,
    LOWEST
}
