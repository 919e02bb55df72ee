/*
 * Levels are ordered; isAtLeast compares declaration order, so BASIC is at least NONE but not
 * OWNER.
 */
package com.sydalix.core.horse.permission;

public enum HorsePermissionLevel {
    NONE, BASIC, OWNER;

    public boolean isAtLeast(HorsePermissionLevel horsePermissionLevel) {
        return ordinal() >= horsePermissionLevel.ordinal();
    }
}
