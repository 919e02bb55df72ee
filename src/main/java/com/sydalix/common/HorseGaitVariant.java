/*
 * Gait variants for a horse; STANDARD is the only one declared.
 */
package com.sydalix.common;

public enum HorseGaitVariant {
    STANDARD,
}
