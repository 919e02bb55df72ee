package com.sydalix.mod.prompt;

import com.sydalix.core.player.confirmation.ConfirmResponse;
import com.sydalix.logging.Log;
import com.sydalix.mod.packet.ClientBoundConfirmPromptOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

/**
 * Shows the player a confirm prompt.
 */
public class ConfirmPrompt {
  
  private static final PromptResponsesHandler promptResponsesHandler = PromptResponsesHandler.getInstance();
  
  /**
   * Shows the requested player a blocking confirm prompt.
   *
   * @param player the player to show the prompt to
   * @param title the title of the prompt
   * @param text the body text of the prompt
   * @return the player's response
   */
  public static ConfirmResponse showConfirmPrompt(OnlinePlayer player, String title, String text) {
    // Blocks the calling thread until the player answers, disconnects or the future fails; do not
    // call it on the server thread.
    try {
      CompletableFuture<ConfirmResponse> result = showAsyncConfirmPrompt(player, title, text);
      return result.get();
    } catch (InterruptedException ex) {
      // The interrupt flag is restored so callers higher up can still see it; the prompt counts as
      // cancelled.
      Thread.currentThread().interrupt();
      return ConfirmResponse.CANCEL;
    } catch (ExecutionException ex) {
      log.error(String.format("Error with confirm prompt for. Player: %s. Title: %s", player.getIgn(), title), ex);
      return ConfirmResponse.CANCEL;
    }
  }
  
  /**
   * Shows the requested player a non-blocking confirm prompt.
   *
   * @param player the player to show the prompt to
   * @param title the title of the prompt
   * @param text the body text of the prompt
   * @return the response
   */
  public static CompletableFuture<ConfirmResponse> showAsyncConfirmPrompt(OnlinePlayer player, String title, String text) {
    Objects.requireNonNull(title, "Must supply a title for the prompt");
    Objects.requireNonNull(text, "Must supply text for the prompt");
    
    // The handler must be registered before the packet goes out, or a fast client reply would find
    // no matching uuid.
    PromptResponseHandler<ConfirmResponse> handler = promptResponsesHandler.initResponse(player);
    ClientBoundConfirmPromptOpenPacket packet = new ClientBoundConfirmPromptOpenPacket(handler.uuid(), title, text);
    
    // The return value is read as whether the player is still online; if not, the handler is never
    // answered, so it is completed here.
    boolean isOnline = player.sendPacket(packet);
    if (!isOnline) {
      // Complete the future to avoid deadlocking
      handler.future().complete(ConfirmResponse.CANCEL);
    }
    
    return handler.future();
  }
  
  private ConfirmPrompt() {}
  
  /**
   * Declared last, but static field order still initialises it when the class loads, before any
   * method can run.
   */
  private static final Log log = Log.getLogger(ConfirmPrompt.class.getName());
  
}
