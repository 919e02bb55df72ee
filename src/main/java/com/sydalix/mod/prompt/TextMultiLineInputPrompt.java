/*
 * Opens a multi-line text entry prompt for a player and delivers the entered string, in the same
 * way as the single-line prompt but without a default value. A Builder requires title and text and
 * may add minimum and maximum lengths. The built prompt sends one packet per show call and either
 * returns the future or blocks on it.
 */
package com.sydalix.mod.prompt;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.logging.Log;
import com.sydalix.mod.packet.ClientBoundTextMultiLinePromptOpenPacket;

import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

public class TextMultiLineInputPrompt {

  private static final PromptResponsesHandler promptResponsesHandler =
          PromptResponsesHandler.getInstance();

  private final String title;
  private final String text;
  private final Integer minimumLength;
  private final Integer maximumLength;

  private TextMultiLineInputPrompt(String title, String text, Integer minimumLength, Integer maximumLength) {
    this.title = title;
    this.text = text;
    this.minimumLength = minimumLength;
    this.maximumLength = maximumLength;
  }

  /**
   * Blocks until showAsync's future completes. A null result, an interrupt (with the flag
   * restored) or a failed future all yield an empty Optional. The failure is logged with the
   * player's IGN and title.
   */
  public Optional<String> show(ECPlayer player) {
    try {
      CompletableFuture<String> result = showAsync(player);
      return Optional.ofNullable(result.get());
    } catch (InterruptedException ex) {
      Thread.currentThread().interrupt();
      return Optional.empty();
    } catch (ExecutionException ex) {
      log.error(String.format("Error with text input prompt. Player: %s. Title: %s",
              player.getIgn(), title), ex);
      return Optional.empty();
    }
  }

  /**
   * Each call creates a new handler, and its uuid is sent with the title, the text and the
   * possibly null bounds.
   */
  public CompletableFuture<String> showAsync(ECPlayer player) {
    PromptResponseHandler<String> handler = promptResponsesHandler.initResponse(player);

    ClientBoundTextMultiLinePromptOpenPacket packet =
            new ClientBoundTextMultiLinePromptOpenPacket(handler.uuid(), title, text, minimumLength, maximumLength);

    boolean isOnline = player.sendPacket(packet);
    // Completing with null when sendPacket returns false keeps show() from waiting on a player who
    // never received the packet.
    if (!isOnline) {
      handler.future().complete(null);
    }
    return handler.future();
  }

  /**
   * Builds a multi-line prompt with only title and text, so both bounds stay null, then blocks for
   * the answer.
   */
  public static Optional<String> showTextInputPrompt(ECPlayer player, String title, String text) {
    return create()
            .withTitle(title)
            .withText(text)
            .build()
            .show(player);
  }

  public static CompletableFuture<String> showAsyncTextInputPrompt(ECPlayer player, String title,
                                                                   String text) {
    return create()
            .withTitle(title)
            .withText(text)
            .build()
            .showAsync(player);
  }

  public static Builder create() {
    return new Builder();
  }

  public static class Builder {

    private String title;
    private String text;
    private Integer minimumLength;
    private Integer maximumLength;

    private Builder() { }

    public Builder withTitle(String title) {
      this.title = title;
      return this;
    }

    public Builder withText(String text) {
      this.text = text;
      return this;
    }

    public Builder withMinimumLength(Integer minimumLength) {
      this.minimumLength = minimumLength;
      return this;
    }

    public Builder withMaximumLength(Integer maximumLength) {
      this.maximumLength = maximumLength;
      return this;
    }

    /**
     * Fails with NullPointerException if title or text is missing. The bounds pass through
     * unchanged.
     */
    public TextMultiLineInputPrompt build() {
      return new TextMultiLineInputPrompt(
              Objects.requireNonNull(title, "Must provide a title"),
              Objects.requireNonNull(text, "Must provide some text"),
              minimumLength, maximumLength);
    }
  }

  private static final Log log = Log.getLogger(TextMultiLineInputPrompt.class.getName());
}
