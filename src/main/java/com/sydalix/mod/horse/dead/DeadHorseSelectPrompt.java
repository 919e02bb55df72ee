/*
 * Runs the server side of the dead-horse selection dialog. showPromptAsync registers a response
 * handler, sends the client the first page tagged with the handler's UUID, and returns that
 * handler's future. changePage resends another page under an existing UUID. showPrompt wraps the
 * async call and blocks until the future completes.
 */
package com.sydalix.mod.horse.dead;

import com.sydalix.cdi.Service;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.logging.Log;
import com.sydalix.mod.packet.ClientBoundDeadHorseSelectPromptOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.prompt.PromptResponseHandler;
import com.sydalix.mod.prompt.PromptResponsesHandler;

import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

public class DeadHorseSelectPrompt {

    @Service
    private static DeadHorsePageService deadHorsePageService;
    private static final PromptResponsesHandler promptResponsesHandler = PromptResponsesHandler.getInstance();

    public static Optional<EQHorse> showPrompt(OnlinePlayer onlinePlayer) {
        try {
            CompletableFuture<EQHorse> result = showPromptAsync(onlinePlayer);
            // get blocks the calling thread until the future completes; a null result becomes an
            // empty Optional.
            return Optional.ofNullable(result.get());
        } catch (InterruptedException ex) {
            // Restoring the interrupt flag lets callers further up still see the interruption,
            // while this caller simply gets no horse.
            Thread.currentThread().interrupt();
            return Optional.empty();
        } catch (ExecutionException ex) {
            log.error(String.format("Error with dead horse select prompt. Player: %s", onlinePlayer.getIgn()), ex);
            return Optional.empty();
        }
    }

    public static CompletableFuture<EQHorse> showPromptAsync(OnlinePlayer onlinePlayer) {
        // The handler must exist first because its UUID goes into the packet that the client
        // answers with.
        PromptResponseHandler<EQHorse> handler = promptResponsesHandler.initResponse(onlinePlayer);
        // Page 1 with empty search text, which matches every dead horse.
        DeadHorseListPage page = deadHorsePageService.retrieveDeadHorseList(onlinePlayer, 1, "");
        ClientBoundDeadHorseSelectPromptOpenPacket packet = new ClientBoundDeadHorseSelectPromptOpenPacket(handler.uuid(), page);
        onlinePlayer.sendPacket(packet);
        return handler.future();
    }

    /**
     * The page is sent under the caller's UUID rather than a new handler's, so no second handler
     * or future is created here.
     */
    public static void changePage(OnlinePlayer onlinePlayer, UUID uuid, int pageNumber, String searchText) {
        DeadHorseListPage page = deadHorsePageService.retrieveDeadHorseList(onlinePlayer, pageNumber, searchText);
        ClientBoundDeadHorseSelectPromptOpenPacket packet = new ClientBoundDeadHorseSelectPromptOpenPacket(uuid, page);
        onlinePlayer.sendPacket(packet);
    }

    private DeadHorseSelectPrompt() { }

    private static final Log log = Log.getLogger(DeadHorseSelectPrompt.class.getName());
}
