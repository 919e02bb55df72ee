/*
 * Asks a player for transaction details through a menu packet carrying a message. It yields the
 * TransactionDetails that the handler's future completes with, either asynchronously or by
 * blocking.
 */
package com.sydalix.mod.prompt;

import com.sydalix.logging.Log;
import com.sydalix.mod.packet.ClientBoundTransactionEnterMenuOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

public class TransactionDetailsEnterPrompt {

  private static final PromptResponsesHandler promptResponsesHandler =
          PromptResponsesHandler.getInstance();

  /**
   * Returns empty for a null result, for an interrupt (after restoring the flag), and for a failed
   * future, which is logged with the player's IGN.
   */
  public static Optional<TransactionDetails> showTransactionDetailsPrompt(OnlinePlayer player, String message) {
    try {
      CompletableFuture<TransactionDetails> result = showAsyncTransactionDetailsPrompt(player, message);
      return Optional.ofNullable(result.get());
    } catch (InterruptedException ex) {
      Thread.currentThread().interrupt();
      return Optional.empty();
    } catch (ExecutionException ex) {
      log.error(String.format("Error with transaction details prompt. Player: %s", player.getIgn()), ex);
      return Optional.empty();
    }
  }

  /**
   * The packet pairs the message with this handler's uuid.
   */
  public static CompletableFuture<TransactionDetails> showAsyncTransactionDetailsPrompt(OnlinePlayer player, String message) {
    PromptResponseHandler<TransactionDetails> handler = promptResponsesHandler.initResponse(player);

    ClientBoundTransactionEnterMenuOpenPacket packet =
            new ClientBoundTransactionEnterMenuOpenPacket(
                    handler.uuid(), message);

    // When sendPacket returns false, the future is completed with null, so the blocking variant
    // returns empty instead of waiting.
    boolean isOnline = player.sendPacket(packet);
    if (!isOnline) {
      handler.future().complete(null);
    }

    return handler.future();
  }

  private TransactionDetailsEnterPrompt() {
  }

  private static final Log log = Log.getLogger(TransactionDetailsEnterPrompt.class.getName());
}
