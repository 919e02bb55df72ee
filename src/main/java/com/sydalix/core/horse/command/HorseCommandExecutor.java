/*
 * Runs commands against one fixed horse: it binds that horse into the command and then calls
 * execute, so the horse is set before the command reads it.
 */
package com.sydalix.core.horse.command;

import com.sydalix.base.response.Response;
import com.sydalix.core.horse.EQHorse;

public class HorseCommandExecutor {

    private final EQHorse horse;

    public HorseCommandExecutor(EQHorse horse) {
        this.horse = horse;
    }

    public Response execute(AbstractHorseCommand command) {
        command.setHorse(horse);
        return command.execute();
    }
}
