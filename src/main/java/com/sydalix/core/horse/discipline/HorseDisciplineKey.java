/*
 * Pairs a horse id with a discipline id as the repository key type for horse–discipline links.
 */
package com.sydalix.core.horse.discipline;

public record HorseDisciplineKey(int horseId, int disciplineId) {
}
