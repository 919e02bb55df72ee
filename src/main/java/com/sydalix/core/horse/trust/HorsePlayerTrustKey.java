/*
 * Composite key naming one horse and one player's trust record.
 */
package com.sydalix.core.horse.trust;

public record HorsePlayerTrustKey(
    int horseId,
    int playerId
) {}
