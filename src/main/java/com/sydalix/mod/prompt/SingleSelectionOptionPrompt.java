/*
 * Shows a player a single-choice list built from arbitrary values and maps the reply back to the
 * chosen value. The caller's function turns each value into an OptionPromptItem, whose id, name
 * and description go out in one packet. The reply id is matched against those items. The blocking
 * variant simply waits on the async one.
 */
package com.sydalix.mod.prompt;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.logging.Log;
import com.sydalix.mod.packet.ClientBoundSingleSelectOptionPromptOpenPacket;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.function.Function;

public class SingleSelectionOptionPrompt {

  private static final PromptResponsesHandler promptResponsesHandler =
      PromptResponsesHandler.getInstance();

  /**
   * Blocks the calling thread until the reply future completes. A null result becomes an empty
   * Optional. An interrupt restores the thread's flag and returns empty. A failed future is logged
   * with the player's IGN and title and also returns empty.
   */
  public static <T> Optional<T> showOptionPrompt(ECPlayer player, List<T> options,
                                                 Function<T, OptionPromptItem<T>> mapFunction,
                                                 String title, String text) {
    try {
      CompletableFuture<T> result = showAsyncOptionPrompt(player, options, mapFunction, title, text);
      return Optional.ofNullable(result.get());
    } catch (InterruptedException ex) {
      Thread.currentThread().interrupt();
      return Optional.empty();
    } catch (ExecutionException ex) {
      log.error(String.format("Error with single selection option prompt. Player: %s. Title: %s",
          player.getIgn(), title), ex);
      return Optional.empty();
    }
  }

  public static <T> CompletableFuture<T> showAsyncOptionPrompt(ECPlayer player, List<T> options,
                                                               Function<T, OptionPromptItem<T>> mapFunction,
                                                               String title, String text) {
    List<OptionPromptItem<T>> optionItems = options.stream()
        .map(mapFunction)
        .toList();
    List<OptionPromptItemData> data = optionItems.stream()
            .map(o -> new OptionPromptItemData(o.getId(), o.getName(), o.getDescription()))
            .toList();

    // The packet carries this handler's uuid, and the returned future resolves only when the
    // handler's future is completed.
    PromptResponseHandler<Integer> handler = promptResponsesHandler.initResponse(player);

    ClientBoundSingleSelectOptionPromptOpenPacket packet =
            new ClientBoundSingleSelectOptionPromptOpenPacket(handler.uuid(), title, text, data);

    boolean isOnline = player.sendPacket(packet);
    // When sendPacket returns false, the future is completed with null at once, so callers do not
    // wait on a prompt that was never sent.
    if (!isOnline) {
      handler.future().complete(null);
    }

    return handler.future().thenApply(id -> {
      if (id == null) {
        return null;
      }

      // The first item with a matching id wins. If none matches, orElseThrow fails the mapped
      // future, which the blocking variant then logs and turns into an empty Optional.
      return optionItems
          .stream()
          .filter(o -> o.getId() == id)
          .findFirst()
          .map(OptionPromptItem::getItem)
          .orElseThrow();
    });
  }

  private SingleSelectionOptionPrompt() { }

  private static final Log log = Log.getLogger(SingleSelectionOptionPrompt.class.getName());
}
