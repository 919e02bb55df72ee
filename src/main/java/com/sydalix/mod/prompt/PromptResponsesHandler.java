/*
 * Tracks pending prompt answers for every player in one shared instance, keyed by account UUID.
 * initResponse adds a handler with a random UUID. provideResponse finds that handler for the
 * player, removes it and completes its future with the answer. clearPlayersResponseHandlers
 * removes all of a player's handlers and cancels them. Every method is synchronized on the
 * instance, so these steps never interleave.
 */
package com.sydalix.mod.prompt;

import com.sydalix.common.ListMap;
import com.sydalix.core.player.ECPlayer;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

@SuppressWarnings("rawtypes")
public class PromptResponsesHandler {
  
  private static final PromptResponsesHandler instance = new PromptResponsesHandler();
  
  public static PromptResponsesHandler getInstance() {
    return instance;
  }
  
  private PromptResponsesHandler() {
  }
  
  private final ListMap<UUID, PromptResponseHandler<?>> responsesMap = new ListMap<>();
  
  public synchronized <T> void provideResponse(ECPlayer player, UUID uuid, T t) {
    List<PromptResponseHandler<?>> responses = responsesMap.get(player.getAccountUuid());
    // An unknown UUID throws NoSuchElementException, and no future is completed.
    PromptResponseHandler<T> response = (PromptResponseHandler<T>) responses.stream()
            .filter(r -> r.uuid().equals(uuid))
            .findFirst()
            .orElseThrow();
    
    // Removal comes before completion, so code run by the completed future already sees the
    // handler gone.
    responsesMap.remove(player.getAccountUuid(), response);
    response.future().complete(t);
  }
  
  public synchronized <T> PromptResponseHandler<T> initResponse(ECPlayer player) {
    UUID uuid = UUID.randomUUID();
    CompletableFuture<T> future = new CompletableFuture<>();
    PromptResponseHandler<T> handler = new PromptResponseHandler<>(uuid, future);
    
    responsesMap.add(player.getAccountUuid(), handler);
    
    return handler;
  }
  
  public synchronized void clearPlayersResponseHandlers(ECPlayer player) {
    List<PromptResponseHandler<?>> open = responsesMap.get(player.getAccountUuid());
    responsesMap.clear(player.getAccountUuid());
    // Futures are cancelled only after the map entry is cleared; a thread blocked in get() then
    // receives CancellationException.
    open.forEach(r -> r.future().cancel(false));
  }
  
}
