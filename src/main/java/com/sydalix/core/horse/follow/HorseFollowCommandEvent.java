/*
 * Event pairing a horse with a player, sent as an ECEvent; both fields are final, set once in the
 * constructor, and listeners read them through the getters.
 */
package com.sydalix.core.horse.follow;

import com.sydalix.base.eventbus.ECEvent;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.ECPlayer;

public class HorseFollowCommandEvent extends ECEvent {

    private final EQHorse horse;
    private final ECPlayer player;

    public HorseFollowCommandEvent(EQHorse horse, ECPlayer player) {
        this.horse = horse;
        this.player = player;
    }

    public EQHorse getHorse() {
        return horse;
    }

    public ECPlayer getPlayer() {
        return player;
    }
}
