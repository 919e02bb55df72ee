/*
 * Binds a player to the shared PlayerContext around an action and turns the action's result into
 * feedback for that player. wrapInContext sets the context, runs the action, sends a String result
 * as a message or shows a Response, and clears the context in finally, so the binding is removed
 * even when the action throws.
 */
package com.sydalix.mod.context;

import com.sydalix.base.response.Response;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.OnlinePlayerCache;
import com.sydalix.core.player.PlayerContext;
import com.sydalix.logging.Log;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

public class Context {

    private static final OnlinePlayerCache onlinePlayerCache = OnlinePlayerCache.getInstance();
    
    /* Context Methods */
    public static void setContext(final ServerPlayer serverPlayer) {
        // Resolves the Minecraft player to its ECPlayer through the online-player cache, keyed by
        // the value from m_142081_.
        final ECPlayer player = onlinePlayerCache.requirePlayer(serverPlayer.m_142081_());
        setContext(player);
    }

    public static void setContext(final ECPlayer player) {
        PlayerContext.set(player);
    }

    public static void clearContext() {
        PlayerContext.clear();
    }

    /* Lambda Wrappers*/
    public static void wrapInContext(final ECPlayer player, final Runnable action) {
        // Adapts a Runnable to the Supplier overload by returning null, which makes the result
        // handling skip all feedback.
        wrapInContext(
            player, 
            () -> {
                action.run();
                return null;
            }
        );
    }

    public static<T> void wrapInContext(final ECPlayer player, final Supplier<T> action) {
        setContext(player);
        try {
            final T responseObject = action.get();
            // A null result means nothing to show; results that are neither String nor Response
            // are also dropped silently.
            if (responseObject == null) {
                return;
            }
            if (responseObject instanceof String stringResponse) {
                player.sendMessage(stringResponse);
            }
            else if (responseObject instanceof Response response) {
                player.showResponse(response);
            }
        }
        catch (final Exception ex) {
            // Exceptions are logged and their message is sent to the player instead of propagating
            // to the caller.
            log.error(ex.getMessage(), ex);
            player.sendMessage(ex.getMessage());
        }
        finally {
            clearContext();
        }
    }

    private Context() {}

    private static final Log log = Log.getLogger(Context.class.getName());

}
