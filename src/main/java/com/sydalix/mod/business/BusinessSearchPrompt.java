package com.sydalix.mod.business;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.cdi.Service;
import com.sydalix.core.business.Business;
import com.sydalix.core.business.BusinessPublicRegisterPage;
import com.sydalix.core.business.BusinessRepository;
import com.sydalix.logging.Log;
import com.sydalix.mod.packet.ClientBoundBusinessSearchMenuOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.prompt.PromptResponseHandler;
import com.sydalix.mod.prompt.PromptResponsesHandler;

import java.util.Collections;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

/**
 * Class providing utility method for prompting the user for a business search (phone bank style).
 */
public class BusinessSearchPrompt {

    @Service
    private static BusinessRepository businessRepository;

    private static final PromptResponsesHandler promptResponsesHandler = PromptResponsesHandler.getInstance();

    private BusinessSearchPrompt() {
        //prevent instantiation
    }

    /**
     * Show a menu to the player allowing them to search for a business by number, equivalent to a phone bank.
     *
     * @param player Player who is picking a business.
     * @return Optional business, if one is selected.
     */
    public static Optional<Business> showBusinessSearchPrompt(OnlinePlayer player) {
        try {
            CompletableFuture<Business> result = showAsyncBusinessSearchPrompt(player);
            // This blocks the calling thread until the player answers the prompt, so it should not
            // run on the server thread.
            return Optional.ofNullable(result.get());
        } catch (ExecutionException ex) {
            // Any failure inside the future ends up here; it is logged and treated as no
            // selection.
            log.error(String.format("Error with business search prompt. Player: %s",
                    player.getIgn()), ex);
            return Optional.empty();
        } catch (InterruptedException ex) {
            // Restores the interrupt flag so callers can still see that the thread was
            // interrupted.
            Thread.currentThread().interrupt();
            return Optional.empty();
        }
    }

    /**
     * Show a menu to the player allowing them to search for a business by number, equivalent to a phone bank.
     *
     * @param player Player who is picking a business.
     * @return Future completing with the selected business, or null if none is selected.
     */
    public static CompletableFuture<Business> showAsyncBusinessSearchPrompt(OnlinePlayer player) {
        // The handler's uuid goes into the packet so the client reply can be routed back to this
        // future.
        PromptResponseHandler<Integer> handler = promptResponsesHandler.initResponse(player);

        // The menu opens with an empty first page of one and no filter; the client then searches
        // by number.
        ClientBoundBusinessSearchMenuOpenPacket packet = new ClientBoundBusinessSearchMenuOpenPacket(
                handler.uuid(),
                new BusinessPublicRegisterPage(Collections.emptyList(), 1, 1, SortDirection.ASCENDING,
                        null, "")
        );
        player.sendPacket(packet);

        return handler.future().thenApply(id -> {
            // A null id means the player closed the prompt without choosing, and that is passed on
            // as null.
            if (id == null) {
                return null;
            }
            return businessRepository.findByKey(id);
        });
    }

    /**
     * Static so the static prompt methods above can log; it is set during class initialization.
     */
    private static final Log log = Log.getLogger(BusinessSearchPrompt.class.getName());

}
