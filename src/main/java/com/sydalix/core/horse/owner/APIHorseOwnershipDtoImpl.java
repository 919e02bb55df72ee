/*
 * Exposes a horse's ownership through the API. The owner is wrapped in a new player DTO on each
 * call. The owned-by-player flag is read from the horse and written back to it, and each write is
 * saved at once.
 */
package com.sydalix.core.horse.owner;

import com.sydalix.api.common.APIHorseOwnershipDto;
import com.sydalix.api.common.APIPlayerDto;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.APIPlayerDtoImpl;

public class APIHorseOwnershipDtoImpl implements APIHorseOwnershipDto {

    private final EQHorse horse;

    public APIHorseOwnershipDtoImpl(EQHorse horse) {
        this.horse = horse;
    }

    @Override
    public APIPlayerDto getPlayer() {
        return new APIPlayerDtoImpl(horse.getOwner().getCorePlayer());
    }

    @Override
    public boolean getOwnedByPlayer() {
        return horse.isOwnedByPlayer();
    }

    @Override
    public void setOwnedByPlayer(boolean ownedByPlayer) {
        horse.setOwnedByPlayer(ownedByPlayer);
        horse.save();
    }

    @Override
    public String toString() {
        return getPlayer().toString();
    }
}
