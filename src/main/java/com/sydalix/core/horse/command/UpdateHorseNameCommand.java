/*
 * Renames a horse on behalf of a player who must hold owner-level permission. The permission check
 * runs first. The name is then validated and stored under a lock that every instance shares. A
 * validation failure is returned as a fail response instead of being thrown.
 */
package com.sydalix.core.horse.command;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.name.HorseNameService;
import com.sydalix.core.horse.name.HorseNameValidationException;
import com.sydalix.core.horse.permission.HorsePermissionChecker;
import com.sydalix.core.horse.permission.HorsePermissionLevel;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.logging.Log;

public class UpdateHorseNameCommand extends AbstractHorseCommand {

    private final String name;

    @Service
    private static HorseNameService horseNameService;

    /**
     * Lock shared by all instances so that name validation and the name
     * update happen as one step.
     */
    private static final Object horseNameLock = new Object();

    public UpdateHorseNameCommand(ECPlayer player, String name) {
        super(player);
        this.name = name;
    }

    @Override
    public Response execute() {
        // This call sits outside the try, so only HorseNameValidationException is turned into a
        // fail response; anything thrown here reaches the caller.
        HorsePermissionChecker.ensureHasPermissionLevel(player, horse, HorsePermissionLevel.OWNER);

        try {
            synchronized (horseNameLock) {
                // Validation is given the horse's owner, not the acting player, and the string it
                // returns, not the raw input, is the one that is stored and shown.
                String newName = horseNameService.ensureValidForPlayer(horse.getOwner(), name);
                horse.setName(newName);
                // Saving inside the synchronized block makes validate, set and save run for one
                // rename at a time across all horses.
                horse.save();

                log.info("Updated name of horse {} to {}", horse.getId(), name);
                return ResponseFactory.success(I18n.getLabel("horse.name.updated.prompt.title"), I18n.getLabel("horse.name.updated.prompt.message", newName));
            }
        }
        catch (HorseNameValidationException ex) {
            return ResponseFactory.fail(I18n.getLabel("horse.name.not-updated.prompt.title"), ex);
        }
    }

    private static final Log log = Log.getLogger(UpdateHorseNameCommand.class.getName());
}
