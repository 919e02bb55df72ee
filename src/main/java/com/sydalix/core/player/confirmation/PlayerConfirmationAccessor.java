/*
 * Lets callers ask one player to confirm something through the injected
 * PlayerConfirmationPrompter. Callers can block on the answer or get it as a CompletableFuture
 * that runs on a shared thread pool.
 */
package com.sydalix.core.player.confirmation;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.AbstractPlayerAccessor;
import com.sydalix.core.player.CorePlayer;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class PlayerConfirmationAccessor extends AbstractPlayerAccessor {
    @Service
    private static PlayerConfirmationPrompter playerConfirmationPrompter;

    /**
     * A cached pool creates threads on demand with no fixed limit. The threads are named for
     * debugging and are daemon threads, so waiting prompts do not keep the JVM alive.
     */
    private static final Executor CONFIRM_EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "player-confirmation");
        thread.setDaemon(true);
        return thread;
    });

    public PlayerConfirmationAccessor(CorePlayer player) {
        super(player);
    }

    public ConfirmResponse confirm(String title, String message) {
        // Runs on the calling thread and returns whatever the prompter returns.
        return playerConfirmationPrompter.confirm(player, title, message);
    }

    /**
     * Runs confirm on a dedicated thread pool, so the caller does not block while waiting for the
     * player to answer.
     */
    public CompletableFuture<ConfirmResponse> awaitConfirm(String title, String message) {
        // If confirm throws, the future completes exceptionally instead of the exception reaching
        // the caller.
        return CompletableFuture.supplyAsync(() -> confirm(title, message), CONFIRM_EXECUTOR);
    }
}
