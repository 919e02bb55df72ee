package com.sydalix.core.player.confirmation;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.AbstractPlayerAccessor;
import com.sydalix.core.player.CorePlayer;

import java.util.concurrent.CompletableFuture;

public class PlayerConfirmationAccessor extends AbstractPlayerAccessor {
    @Service
    private static PlayerConfirmationPrompter playerConfirmationPrompter;

    public PlayerConfirmationAccessor(CorePlayer player) {
        super(player);
    }

    /**
     * This blocks the calling thread until the prompter returns.
     */
    public ConfirmResponse confirm(String title, String message) {
        return playerConfirmationPrompter.confirm(player, title, message);
    }

    /**
     * Runs confirm on the common ForkJoinPool, so the caller does not block while waiting for the
     * player to answer.
     */
    public CompletableFuture<ConfirmResponse> awaitConfirm(String title, String message) {
        return CompletableFuture.supplyAsync(() -> confirm(title, message));
    }
}
