/*
 * Shows a response to a player in a form chosen by its concrete type. A basic response becomes a
 * notification, and a complex response sends its messages one by one. A prompt response opens an
 * info or error prompt depending on success. A future response is handled again once its result
 * arrives. Any other type is ignored.
 */
package com.sydalix.mod.response;

import com.sydalix.base.response.BasicResponse;
import com.sydalix.base.response.ComplexResponse;
import com.sydalix.base.response.FutureResponse;
import com.sydalix.base.response.PromptResponse;
import com.sydalix.base.response.Response;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.ObjectUtils;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.response.ResponseHandler;
import com.sydalix.mod.prompt.MessagePrompt;

public class ModResponseHandler extends ResponseHandler {

    @Override
    protected void handleResponseImpl(ECPlayer player, Response response) {
        if (response instanceof BasicResponse basicResponse) {
            player.notify(basicResponse.getMessage());
        } else if (response instanceof ComplexResponse complexResponse) {

            for (String message : complexResponse.getMessages()) {
                player.sendMessage(message);
            }
        } else if (response instanceof PromptResponse promptResponse) {

            if (response.isSuccess()) {
                MessagePrompt.showInfoPrompt(player, promptResponse.getTitle(), promptResponse.getMessage(),
                    promptResponse.getOnOk());
            } else {
                // A failed prompt without a title gets the common error label as its title.
                String title = ObjectUtils.nullable(promptResponse.getTitle(), I18n.supplyLabel("common.error"));
                MessagePrompt.showErrorPrompt(player, title, promptResponse.getMessage(), promptResponse.getOnOk());
            }
        } else if (response instanceof FutureResponse futureResponse) {
            // The result is sent back through this same method, so a future that completes with
            // another future is also unwrapped. Handling runs asynchronously, off the calling
            // thread.
            futureResponse.getFuture().thenAcceptAsync(r -> handleResponseImpl(player, r));
        }
    }
}
