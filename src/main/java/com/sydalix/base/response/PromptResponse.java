package com.sydalix.base.response;

import java.util.function.Supplier;

/**
 * <p>A prompt response for the SydaLix library.</p>
 * <p>An prompt response has a title and message like the informational response, but it also has an action to perform when the "OK" button is clicked.</p>
 */
public class PromptResponse implements Response {

  private final boolean success;
  private final String title;
  private final String message;
  /**
   * May be null when the builder never received an action; a caller must check before invoking it.
   */
  private final Supplier<Object> onOk;

  /**
   * <p>Creates a new prompt response object.</p>
   * @param success - Whether the request was a success.
   * @param title - The title of the response to display.
   * @param message - The message to display.
   * @param onOk - The action to perform when the okay button is clicked.
   */
  public PromptResponse(boolean success, String title, String message, Supplier<Object> onOk) {
    this.success = success;
    this.title = title;
    this.message = message;
    // No argument is checked here; the factory methods check title and message before calling
    // this.
    this.onOk = onOk;
  }

  @Override
  public boolean isSuccess() {
    return success;
  }

  /**
   * <p>Returns the title associated to this response.</p>
   */
  public String getTitle() {
    return title;
  }

  /**
   * <p>Returns the message associated to this response.</p>
   */
  public String getMessage() {
    return message;
  }

  /**
   * <p>Returns the action to perform when the okay button is clicked.</p>
   */
  public Supplier<Object> getOnOk() {
    return onOk;
  }

  @Override
  public String toString() {
    // Like the empty response, only the success flag is printed; title and message are left out.
    return Boolean.toString(isSuccess());
  }
}
