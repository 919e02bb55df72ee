/*
 * Lets a player pick another player from a search menu. A handler is registered with the shared
 * registry. The menu packet then opens with an empty first result page and a blank search. The
 * client's reply is an integer key, which is looked up in the player repository to produce the
 * chosen player. The blocking variant waits on that lookup and turns a null or failed result into
 * an empty Optional.
 */
package com.sydalix.mod.prompt;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.cdi.Service;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerRepository;
import com.sydalix.logging.Log;
import com.sydalix.mod.packet.ClientBoundPlayerSearchMenuOpenPacket;
import com.sydalix.mod.player.search.PlayerSearchPage;
import com.sydalix.mod.player.search.PlayerSearchRequest;

import java.util.Collections;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

/**
 * Shows the player the player search prompt, for selecting another player.
 */
public class PlayerSearchPrompt {
  
  @Service
  private static PlayerRepository playerRepository;
  
  private static final PromptResponsesHandler promptResponsesHandler = PromptResponsesHandler.getInstance();
  
  public static Optional<ECPlayer> showPlayerSearchPrompt(ECPlayer player) {
    try {
      CompletableFuture<CorePlayer> result = showAsyncPlayerSearchPrompt(player);
      // Empty when the player was offline, chose nothing, or the repository returned null for the
      // key.
      return Optional.ofNullable(result.get());
    } catch (InterruptedException ex) {
      Thread.currentThread().interrupt();
      return Optional.empty();
    } catch (ExecutionException ex) {
      log.error(String.format("Error with player search prompt. Player: %s", player.getIgn()), ex);
      return Optional.empty();
    }
  }
  
  public static CompletableFuture<CorePlayer> showAsyncPlayerSearchPrompt(ECPlayer player) {
    PromptResponseHandler<Integer> handler = promptResponsesHandler.initResponse(player);
    // The menu starts on page 1 of 1 with no entries, ascending order, a null fourth argument and
    // a blank search request with both flags false.
    ClientBoundPlayerSearchMenuOpenPacket packet =
            new ClientBoundPlayerSearchMenuOpenPacket(handler.uuid(), new PlayerSearchPage(Collections.emptyList(), 1, 1,
                    SortDirection.ASCENDING, null, new PlayerSearchRequest("", false, false)));
    
    boolean isOnline = player.sendPacket(packet);
    if (!isOnline) {
      // Complete the future to avoid deadlocking
      handler.future().complete(null);
    }
    
    // A null id skips the repository, so an offline player or an empty choice yields null rather
    // than a lookup.
    return handler.future().thenApply(id -> {
      if (id == null) {
        return null;
      }
      return playerRepository.findByKey(id);
    });
  }
  
  private PlayerSearchPrompt() {}
  
  private static final Log log = Log.getLogger(PlayerSearchPrompt.class.getName());
  
}
