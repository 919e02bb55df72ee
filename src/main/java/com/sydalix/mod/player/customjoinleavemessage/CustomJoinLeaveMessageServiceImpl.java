/*
 * Lets a player set a custom join or leave message through a text input prompt, whose title and
 * text come from I18n labels. When the prompt yields a value, it is written to the core player
 * record and saved, and a success Response with a localized label is returned. An empty result
 * leaves the record unchanged and returns a fail Response.
 */
package com.sydalix.mod.player.customjoinleavemessage;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.prompt.TextInputPrompt;

import java.util.Optional;

public class CustomJoinLeaveMessageServiceImpl implements CustomJoinLeaveMessageService {
    @Override
    public Response setCustomJoinMessage(OnlinePlayer player) {
        Optional<String> message = TextInputPrompt.showTextInputPrompt(player,
                I18n.getLabel("custom-join-message.prompt.title"),
                I18n.getLabel("custom-join-message.prompt.message"));

        if (message.isPresent()) {
            // The setter runs before save, so the stored record holds the new text; a present but
            // empty string is stored too, since only absence is rejected.
            player.getCorePlayer().setCustomJoinMessage(message.get());
            player.getCorePlayer().save();

            return ResponseFactory.success(I18n.getLabel("custom-join-message.change.success"));
        }

        return ResponseFactory.fail();
    }

    @Override
    public Response setCustomLeaveMessage(OnlinePlayer player) {
        Optional<String> message = TextInputPrompt.showTextInputPrompt(player,
                I18n.getLabel("custom-leave-message.prompt.title"),
                I18n.getLabel("custom-leave-message.prompt.message"));

        if (message.isPresent()) {
            player.getCorePlayer().setCustomLeaveMessage(message.get());
            player.getCorePlayer().save();

            return ResponseFactory.success(I18n.getLabel("custom-leave-message.change-success"));
        }

        return ResponseFactory.fail();
    }
}
