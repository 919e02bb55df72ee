package com.sydalix.base.response;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

/**
 * <p>A builder used to construct a response object.</p>
 * <p>This builder will automatically determine the appropriate response type of the provided parameters.</p>
 */
public class ResponseBuilder {

  private boolean success;
  private String title;
  private Supplier<Object> onOkAction;
  private final List<String> messages;

  /**
   * <p>Creates a new response builder.</p>
   */
  protected ResponseBuilder() {
    // Success is the default, so a builder with no calls at all builds a successful empty
    // response.
    this.success = true;
    this.title = null;
    this.onOkAction = null;
    // Keeps insertion order, so with several messages the first added stays first.
    this.messages = new LinkedList<>();
  }

  /**
   * <p>Sets whether the response was successful.</p>
   * @param success - Whether the response is a success or not.
   * @return The response builder.
   */
  public ResponseBuilder withSuccess(boolean success) {
    this.success = success;
    return this;
  }

  /**
   * <p>Sets the title of the response.</p>
   * <p>If this title is supplied, the response will be a prompt response when built.</p>
   * @param title - The value of the title.
   * @return The response builder.
   */
  public ResponseBuilder withTitle(String title) {
    this.title = title;
    return this;
  }

  /**
   * <p>Sets the action to perform when the okay button is clicked.</p>
   * @param onOkAction - The action to perform when the okay button is clicked.
   * @return The response builder.
   */
  public ResponseBuilder withOnOkAction(Runnable onOkAction) {
    // Runs the runnable and yields null. A null runnable is wrapped anyway and only fails when OK
    // is clicked.
    return withOnOkAction(() -> {
      onOkAction.run();
      return null;
    });
  }

  /**
   * <p>Sets the action to perform when the okay button is clicked.</p>
   * @param onOkAction - The action to perform when the okay button is clicked.
   * @return The response builder.
   */
  public ResponseBuilder withOnOkAction(Supplier<Object> onOkAction) {
    this.onOkAction = onOkAction;
    return this;
  }

  /**
   * <p>Adds a message to the response.</p>
   * @param message - The message to add.
   * @return The response builder.
   */
  public ResponseBuilder withMessage(String message) {
    // Rejecting null here keeps a null message from reaching any response built later.
    Objects.requireNonNull(message, "Must supply a message");
    this.messages.add(message);
    return this;
  }

  /**
   * <p>Constructs the new response object with the correct type based
   * on the specified parameters.</p>
   */
  public Response build() {
    // Zero messages ignore title and OK action; one message picks basic or prompt; two or more
    // always give a complex response, dropping title and action.
    if (messages.isEmpty()) {
      return new EmptyResponse(success);
    }
    if (messages.size() == 1) {
      // An OK action set without a title is dropped, because a basic response has no place for it.
      if (title == null) {
        return new BasicResponse(success, messages.get(0));
      }
      return new PromptResponse(success, title, messages.get(0), onOkAction);
    }
    return new ComplexResponse(success, messages);
  }

}
