package com.sydalix.mod.breed;

import com.sydalix.core.player.ECPlayer;

/**
 * Class for managing breeds.
 */
public interface BreedService {

    /**
     * Open the breed menu for a horse that is a breed.
     *
     * @param player Player to use.
     * @param breedId Breed id.
     */
    void showBreedInfo(ECPlayer player, int breedId);

}
