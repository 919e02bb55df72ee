/*
 * Contract for turning a player into a PlayerContextInfo snapshot.
 */
package com.sydalix.core.player;

public interface PlayerContextSession {
    PlayerContextInfo getContextForPlayer(ECPlayer player);
}
