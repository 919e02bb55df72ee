package com.sydalix.base.response;

import java.util.List;

/**
 * <p>A complex response for the SydaLix library.</p>
 * <p>A complex response carries several messages, in the order they were added.</p>
 */
public class ComplexResponse implements Response {

  private final boolean success;
  private final List<String> messages;

  /**
   * <p>Creates a new complex response.</p>
   * @param success - Whether the request was a success.
   * @param messages - The messages to display.
   */
  protected ComplexResponse(boolean success, List<String> messages) {
    this.success = success;
    // List.copyOf gives an unmodifiable copy. A null list or a null message throws
    // NullPointerException.
    this.messages = List.copyOf(messages);
  }

  @Override
  public boolean isSuccess() {
    return success;
  }

  /**
   * <p>Returns the messages associated to this response.</p>
   */
  public List<String> getMessages() {
    return messages;
  }

  @Override
  public String toString() {
    // For example, "true: [First, Second]".
    return isSuccess() + ": " + messages;
  }
}
