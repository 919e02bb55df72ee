/*
 * Flat, immutable snapshot of a player's display values, filled by PlayerContextSessionImpl.
 */
package com.sydalix.core.player;

public record PlayerContextInfo(String displayName, String selectedHorseName, String balance, String rank, int xp,
                                String clubName) {
}
