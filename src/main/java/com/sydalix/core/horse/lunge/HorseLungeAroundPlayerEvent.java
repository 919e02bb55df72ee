/*
 * A cancellable event carrying the horse that lunges and the player it circles. Listeners read
 * both through the getters.
 */
package com.sydalix.core.horse.lunge;

import com.sydalix.base.eventbus.ECCancellableEvent;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.ECPlayer;

/**
 * Cancellable event for a horse lunging around a player.
 */
public class HorseLungeAroundPlayerEvent extends ECCancellableEvent {
    
    /**
     * Set once in the constructor, and never replaced afterwards.
     */
    private final EQHorse horse;
    private final ECPlayer player;
    
    /**
     * Neither argument is checked, so listeners get whatever the caller passed.
     */
    public HorseLungeAroundPlayerEvent(EQHorse horse, ECPlayer player) {
        this.horse = horse;
        this.player = player;
    }

    /*

    ********************************************************************************************
                                        GETTERS
    ********************************************************************************************

    */

    public EQHorse getHorse() {
        return horse;
    }

    public ECPlayer getPlayer() {
        return player;
    }
    
}
