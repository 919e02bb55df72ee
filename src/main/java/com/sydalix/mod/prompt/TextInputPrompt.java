/*
 * Opens a single-line text entry prompt for a player and delivers the entered string. A Builder
 * gathers the required title and text plus optional length bounds and a default value, and build()
 * fixes them into an immutable prompt. The prompt can be shown asynchronously or by blocking on
 * the same future. The static helpers cover the title-and-text-only case.
 */
package com.sydalix.mod.prompt;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.logging.Log;
import com.sydalix.mod.packet.ClientBoundTextPromptOpenPacket;

import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

public class TextInputPrompt {

  private static final PromptResponsesHandler promptResponsesHandler =
          PromptResponsesHandler.getInstance();

  private final String title;
  private final String text;
  private final Integer minimumLength;
  private final Integer maximumLength;
  private final String defaultValue;

  private TextInputPrompt(String title, String text, Integer minimumLength, Integer maximumLength, String defaultValue) {
    this.title = title;
    this.text = text;
    this.minimumLength = minimumLength;
    this.maximumLength = maximumLength;
    this.defaultValue = defaultValue;
  }

  /**
   * Waits on showAsync's future. A null result gives an empty Optional. An interrupt re-sets the
   * thread's flag and returns empty. A failed future is logged with the player's IGN and the title
   * before returning empty.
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
   * A fresh handler is created on every call. Its uuid goes into the packet together with the
   * bounds and default value, any of which may be null.
   */
  public CompletableFuture<String> showAsync(ECPlayer player) {
    PromptResponseHandler<String> handler = promptResponsesHandler.initResponse(player);

    ClientBoundTextPromptOpenPacket packet =
            new ClientBoundTextPromptOpenPacket(
                            handler.uuid(), title, text, minimumLength, maximumLength, defaultValue);

    boolean isOnline = player.sendPacket(packet);
    // If sendPacket returns false, the future is completed with null right away, so show() does
    // not block and returns empty.
    if (!isOnline) {
      handler.future().complete(null);
    }
    return handler.future();
  }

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

  /**
   * Each setter returns the builder for chaining, and calling one twice keeps the last value.
   */
  public static class Builder {

    private String title;
    private String text;
    private Integer minimumLength;
    private Integer maximumLength;
    private String defaultValue;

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

    public Builder withDefaultValue(String defaultValue) {
      this.defaultValue = defaultValue;
      return this;
    }

    /**
     * Throws NullPointerException with the given message if title or text was never set. The
     * length bounds and default value are forwarded as given, including null.
     */
    public TextInputPrompt build() {
      return new TextInputPrompt(
              Objects.requireNonNull(title, "Must provide a title"),
              Objects.requireNonNull(text, "Must provide some text"),
              minimumLength, maximumLength, defaultValue);
    }
  }

  private static final Log log = Log.getLogger(TextInputPrompt.class.getName());
}
