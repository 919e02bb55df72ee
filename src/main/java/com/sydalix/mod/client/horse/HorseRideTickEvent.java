/*
 * Carries a horse, its HorseSubGait and the riding OnlinePlayer as a Forge Event; all three are
 * fixed at construction and read back through getters.
 */
package com.sydalix.mod.client.horse;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.mod.player.OnlinePlayer;

import net.minecraftforge.eventbus.api.Event;

public class HorseRideTickEvent extends Event {

    private final EQHorse horse;
    private final HorseSubGait gait;
    private final OnlinePlayer ridingPlayer;

    /**
     * Arguments are stored as given, with no null checks.
     */
    public HorseRideTickEvent(EQHorse horse, HorseSubGait gait, OnlinePlayer ridingPlayer) {
        this.horse = horse;
        this.gait = gait;
        this.ridingPlayer = ridingPlayer;
    }

    public EQHorse getHorse() {
        return horse;
    }

    public HorseSubGait getGait() {
        return gait;
    }

    public OnlinePlayer getRidingPlayer() {
        return ridingPlayer;
    }
}
