/*
 * Result of giveHorseXp: the amount added as passed in, and the horse's total after saving.
 */
package com.sydalix.core.horse.progression;

public record HorseXpGiveResponse(int xpGiven, int newXp) {
}
