/*
 * Identifies a relationship by the ordered pair of owning and target horse ids.
 */
package com.sydalix.core.horse.relationship;

public record HorseRelationshipKey(int horseId, int targetHorseId) { }
