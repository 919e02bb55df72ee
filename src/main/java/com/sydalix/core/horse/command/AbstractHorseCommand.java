/*
 * Base for commands that act on one horse on behalf of a player. The player is fixed at
 * construction, but the horse is supplied later through setHorse, before execute runs.
 */
package com.sydalix.core.horse.command;

import com.sydalix.base.response.Response;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.ECPlayer;

public abstract class AbstractHorseCommand {

    protected final ECPlayer player;

    /**
     * Not final, and null until HorseCommandExecutor sets it, so subclasses must not read it in
     * their constructors.
     */
    protected EQHorse horse;

    protected AbstractHorseCommand(ECPlayer player) {
        this.player = player;
    }

    protected void setHorse(EQHorse horse) {
        this.horse = horse;
    }

    protected abstract Response execute();
}
