/*
 * Event posted by PlayerHorseAccessor.setSelected when a player's selection changes. It carries
 * that player and the new horse, which is null when the selection was cleared.
 */
package com.sydalix.core.player.horse;

import com.sydalix.base.eventbus.ECEvent;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.ECPlayer;

public class SelectedHorseChangeEvent extends ECEvent {
    private final ECPlayer player;
    private final EQHorse horse;

    protected SelectedHorseChangeEvent(final ECPlayer player, final EQHorse horse) {
        this.player = player;
        this.horse = horse;
    }

    public ECPlayer getPlayer() {
        return player;
    }

    public EQHorse getHorse() {
        return horse;
    }
}
