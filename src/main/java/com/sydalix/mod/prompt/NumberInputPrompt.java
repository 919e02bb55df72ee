/*
 * Describes a number prompt and shows it to a player. The prompt is built through Builder, where
 * title and text are required and the bounds and decimal points are optional. Showing it registers
 * a response handler with the shared registry and sends a packet carrying the handler's UUID and
 * the prompt settings. It then returns the handler's future, which a client reply completes. The
 * blocking show waits on that future. The static shortcuts build a prompt from title and text
 * alone.
 */
package com.sydalix.mod.prompt;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.logging.Log;
import com.sydalix.mod.packet.ClientBoundNumberPromptOpenPacket;

import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

/**
 * Shows the player an input for a number.
 */
public class NumberInputPrompt {
  
  /**
   * The shared registry both records this prompt's handler and later receives the client's answer
   * for it.
   */
  private static final PromptResponsesHandler promptResponsesHandler = PromptResponsesHandler.getInstance();
  
  private final String title;
  private final String text;
  /**
   * May be null; the bounds and decimal points are passed to the packet unchanged and are not
   * checked against each other here.
   */
  private final Integer minimumValue;
  private final Integer maximumValue;
  private final Integer decimalPoints;
  
  private NumberInputPrompt(String title, String text, Integer minimumValue, Integer maximumValue, Integer decimalPoints) {
    this.title = title;
    this.text = text;
    this.minimumValue = minimumValue;
    this.maximumValue = maximumValue;
    this.decimalPoints = decimalPoints;
  }
  
  /**
   * Blocks the calling thread until the player answers. A null answer, an interruption or a failed
   * future all give an empty Optional.
   */
  public Optional<Number> show(ECPlayer player) {
    try {
      CompletableFuture<Number> result = showAsync(player);
      return Optional.ofNullable(result.get());
    } catch (InterruptedException ex) {
      // Restores the interrupt flag, which get() cleared, so callers further up still see the
      // interruption.
      Thread.currentThread().interrupt();
      return Optional.empty();
    } catch (ExecutionException ex) {
      log.error(String.format("Error with number input prompt. Player: %s. Title: %s", player.getIgn(), title), ex);
      return Optional.empty();
    }
  }
  
  public CompletableFuture<Number> showAsync(ECPlayer player) {
    // The handler is registered before the packet goes out, so a quick reply finds its UUID
    // already present; provideResponse throws on an unknown one.
    PromptResponseHandler<Number> handler = promptResponsesHandler.initResponse(player);
    ClientBoundNumberPromptOpenPacket packet = new ClientBoundNumberPromptOpenPacket(handler.uuid(), title, text,
            minimumValue, maximumValue, decimalPoints);
    
    boolean isOnline = player.sendPacket(packet);
    // With no reply possible, the future is completed with null; otherwise show would wait
    // indefinitely and then return empty.
    if (!isOnline) {
      // Complete the future to avoid deadlocking
      handler.future().complete(null);
    }
    
    return handler.future();
  }
  
  public static Optional<Number> showNumberInputPrompt(ECPlayer player, String title, String text) {
    return create()
            .withTitle(title)
            .withText(text)
            .build()
            .show(player);
  }
  
  public static CompletableFuture<Number> showAsyncNumberInputPrompt(ECPlayer player, String title, String text) {
    return create()
            .withTitle(title)
            .withText(text)
            .build()
            .showAsync(player);
  }
  
  /**
   * Each call returns a fresh Builder with every field null.
   */
  public static NumberInputPrompt.Builder create() {
    return new Builder();
  }
  
  public static class Builder {
    
    private String title;
    private String text;
    private Integer minimumValue;
    private Integer maximumValue;
    private Integer decimalPoints;
    
    private Builder() {}
    
    public Builder withTitle(String title) {
      this.title = title;
      return this;
    }
    
    public Builder withText(String text) {
      this.text = text;
      return this;
    }
    
    public Builder withMinimumValue(Integer minimumValue) {
      this.minimumValue = minimumValue;
      return this;
    }
    
    public Builder withMaximumValue(Integer maximumValue) {
      this.maximumValue = maximumValue;
      return this;
    }
    
    public Builder withDecimalPoints(Integer decimalPoints) {
      this.decimalPoints = decimalPoints;
      return this;
    }
    
    /**
     * A missing title or text throws NullPointerException with the given message. Unset bounds and
     * decimal points stay null.
     */
    public NumberInputPrompt build() {
      return new NumberInputPrompt(
              Objects.requireNonNull(title, "Must provide a title"),
              Objects.requireNonNull(text, "Must provide some text"),
              minimumValue,
              maximumValue,
              decimalPoints
      );
    }
    
  }
  
  private static final Log log = Log.getLogger(NumberInputPrompt.class.getName());
  
}
