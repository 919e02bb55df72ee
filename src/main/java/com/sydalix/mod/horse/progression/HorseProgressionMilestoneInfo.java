/*
 * Immutable record pairing a progression milestone with whether a horse has unlocked it.
 */
package com.sydalix.mod.horse.progression;

public record HorseProgressionMilestoneInfo(String name, String group, int xpRequired, boolean unlocked) {
}
