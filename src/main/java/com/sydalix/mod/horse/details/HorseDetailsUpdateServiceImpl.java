/*
 * Edits a horse's name or current value by prompting the player and running the matching command
 * through the horse's own command executor. The horse-based methods run one prompt and return the
 * command's Response, or success when the player enters nothing. The id-based methods look the
 * horse up and call those. They then either show the response or, when a follow-up menu name is
 * given, reopen that horse menu on success or prompt again on failure.
 */
package com.sydalix.mod.horse.details;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.core.horse.command.UpdateHorseNameCommand;
import com.sydalix.core.horse.command.UpdateHorsesCurrentValue;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.prompt.NumberInputPrompt;
import com.sydalix.mod.prompt.TextInputPrompt;

import java.util.Optional;

public class HorseDetailsUpdateServiceImpl implements HorseDetailsUpdateService {

    @Service
    private HorseRepository horseRepository;

    @Override
    public Response updateHorseName(OnlinePlayer onlinePlayer, EQHorse horse) {
        Optional<String> name = TextInputPrompt.showTextInputPrompt(
                onlinePlayer,
                I18n.getLabel("horse.name.update.prompt.title"),
                I18n.getLabel("horse.name.update.prompt.message")
        );
        if (name.isPresent()) {
            return horse.getCommandExecutor().execute(new UpdateHorseNameCommand(onlinePlayer, name.get()));
        }
        // No input leaves the name unchanged yet still reports success, so callers treat a cancel
        // like a completed edit.
        return ResponseFactory.success();
    }

    @Override
    public void updateHorseName(OnlinePlayer onlinePlayer, int horseId, String postUpdateMenu) {
        EQHorse horse = horseRepository.findByKey(horseId);
        Response response = updateHorseName(onlinePlayer, horse);
        // Without a follow-up menu, every outcome, success or failure, is shown to the player once
        // and nothing repeats.
        if (postUpdateMenu != null) {
            if (response.isSuccess()) {
                onlinePlayer.getMenus().showHorseMenu(horse, postUpdateMenu);
            } else {
                onlinePlayer.showResponse(response);
                // A failed command shows its reason and then prompts again by recursion. Each
                // rejected name adds one nested call, so three rejections nest three calls deep
                // before a success or a cancel ends the chain.
                updateHorseName(onlinePlayer, horseId, postUpdateMenu);
            }
        } else {
            onlinePlayer.showResponse(response);
        }
    }

    @Override
    public Response updateHorseCurrentValue(OnlinePlayer onlinePlayer, EQHorse horse) {
        Optional<Number> newValue = NumberInputPrompt.showNumberInputPrompt(
                onlinePlayer,
                I18n.getLabel("horse.current-value.update.prompt.title"),
                I18n.getLabel("horse.current-value.update.prompt.message")
        );

        if (newValue.isPresent()) {
            // The prompt's Number is widened with doubleValue, so an entered 1500 reaches the
            // command as 1500.0.
            return horse.getCommandExecutor().execute(new UpdateHorsesCurrentValue(onlinePlayer, newValue.get().doubleValue()));
        }

        return ResponseFactory.success();
    }

    @Override
    public void updateHorseCurrentValue(OnlinePlayer onlinePlayer, int horseId, String postUpdateMenu) {
        // The horse is fetched once per call, and the same object is passed to the menu after a
        // successful update.
        EQHorse horse = horseRepository.findByKey(horseId);
        Response response = updateHorseCurrentValue(onlinePlayer, horse);
        if (postUpdateMenu != null) {
            if (response.isSuccess()) {
                onlinePlayer.getMenus().showHorseMenu(horse, postUpdateMenu);
            } else {
                onlinePlayer.showResponse(response);
                // Only a rejected value reopens the prompt; a cancel ends the loop as a success.
                updateHorseCurrentValue(onlinePlayer, horseId, postUpdateMenu);
            }
        } else {
            onlinePlayer.showResponse(response);
        }
    }
}
