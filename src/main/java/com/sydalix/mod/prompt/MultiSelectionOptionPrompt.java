package com.sydalix.mod.prompt;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.logging.Log;
import com.sydalix.mod.packet.ClientBoundMultiSelectOptionPromptOpenPacket;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.function.Function;

/**
 * Shows a prompt with a list of options that the player can select to return.
 * The player may select multiple options.
 */
public class MultiSelectionOptionPrompt {
  
  private static final PromptResponsesHandler promptResponsesHandler = PromptResponsesHandler.getInstance();
  
  /**
   * Shows the player an options prompt, where they can select from a list of items. This is a blocking operation.
   *
   * @param player the player to show the prompt to
   * @param options the list of options to map to
   * @param mapFunction the mapping function used to map values to items
   * @param title the title of the prompt
   * @param text the text for the prompt
   * @param <T> the type of item
   * @return the items the player has selected
   */
  public static <T> Optional<List<T>> showOptionPrompt(ECPlayer player, List<T> options, Function<T, OptionPromptItem<T>> mapFunction,
                                                 String title, String text) {
    try {
      CompletableFuture<List<T>> result = showAsyncOptionPrompt(player, options, mapFunction, title, text);
      // Null means no answer, as on a disconnect, and becomes an empty Optional; an empty list
      // means the player chose nothing.
      return Optional.ofNullable(result.get());
    } catch (InterruptedException ex) {
      Thread.currentThread().interrupt();
      return Optional.empty();
    } catch (ExecutionException ex) {
      log.error(String.format("Error with multi selection option prompt. Player: %s. Title: %s",
              player.getIgn(), title), ex);
      return Optional.empty();
    }
  }
  
  /**
   * Shows the player an options prompt, where they can select from a list of items. This is a non-blocking operation.
   *
   * @param player the player to show the prompt to
   * @param options the list of options to map to
   * @param mapFunction the mapping function used to map values to items
   * @param title the title of the prompt
   * @param text the text for the prompt
   * @param <T> the type of item
   * @return the items the player has selected
   */
  public static <T> CompletableFuture<List<T>> showAsyncOptionPrompt(ECPlayer player, List<T> options,
                                                               Function<T, OptionPromptItem<T>> mapFunction,
                                                               String title, String text) {
    // Items are mapped once and kept, so the ids the client returns resolve against the same
    // objects that were sent.
    List<OptionPromptItem<T>> optionItems = options.stream()
            .map(mapFunction)
            .toList();
  
    // Only id, name and description go to the client, so item ids must be unique within one
    // prompt.
    List<OptionPromptItemData> data = optionItems.stream()
            .map(o -> new OptionPromptItemData(o.getId(), o.getName(), o.getDescription()))
            .toList();
  
    PromptResponseHandler<List<Integer>> handler = promptResponsesHandler.initResponse(player);
    ClientBoundMultiSelectOptionPromptOpenPacket packet =
            new ClientBoundMultiSelectOptionPromptOpenPacket(handler.uuid(), title, text, data);
  
    boolean isOnline = player.sendPacket(packet);
    if (!isOnline) {
      // Complete the future to avoid deadlocking
      handler.future().complete(null);
    }
  
    return handler.future().thenApply(ids -> {
      if (ids == null) {
        return null;
      }
      // Results follow the order of options, not the order of selection; ids that match no item
      // are ignored.
      return optionItems.stream()
              .filter(o -> ids.contains(o.getId()))
              .map(OptionPromptItem::getItem)
              .toList();
    });
  }
  
  private MultiSelectionOptionPrompt() {}
  
  private static final Log log = Log.getLogger(MultiSelectionOptionPrompt.class.getName());
  
}
