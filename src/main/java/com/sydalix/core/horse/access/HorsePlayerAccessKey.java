/*
 * Identifies one access entry by its horse id and player id pair.
 */
package com.sydalix.core.horse.access;

public record HorsePlayerAccessKey(int horseId, int playerId) {

}
