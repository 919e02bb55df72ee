/*
 * Carries out the developer actions. errorTest logs a new exception carrying the message and still
 * reports success. showTitle sends the text as a title to the player bound in the current context.
 */
package com.sydalix.mod.dev;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.title.TitleService;
import com.sydalix.logging.Log;
import com.sydalix.mod.context.ModPlayerContext;

public class DevCommandServiceImpl implements DevCommandService {

    @Service private TitleService titleService;

    @Override
    public Response errorTest(final String message) {
        // The exception is created but not thrown, so only its stack trace reaches the log and the
        // command completes normally.
        final Exception ex = new Exception(message);
        log.error(message, ex);
        return ResponseFactory.success();
    }

    @Override
    public Response showTitle(final String text) {
        // Takes the player from the context rather than from a parameter, so this only works while
        // a player is bound.
        final ECPlayer player = ModPlayerContext.getPlayer();
        titleService.showTitleToPlayer(player, text, null);
        return ResponseFactory.success();
    }

    private static final Log log = Log.getLogger(DevCommandServiceImpl.class.getName());

}
