/*
 * Composite key identifying immunity for one illness and one horse.
 */
package com.sydalix.core.horse.illness.immunity;

public record IllnessImmunityHorseKey(int illnessId, int horseId) {
}
