/*
 * Links a horse to a player, with an owned-by-player flag that can be changed.
 */
package com.sydalix.api.common;

public interface APIHorseOwnershipDto {
    APIPlayerDto getPlayer();

    boolean getOwnedByPlayer();
    void setOwnedByPlayer(boolean ownedByPlayer);
}
