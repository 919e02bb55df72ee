/*
 * Contract for loading the player tack inventory repositories.
 */
package com.sydalix.core.player.tack;

public interface TackInventoryLoadService {

    void load();

}
