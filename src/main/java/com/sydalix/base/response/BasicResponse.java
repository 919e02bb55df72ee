package com.sydalix.base.response;

/**
 * <p>A basic response for the SydaLix library.</p>
 * <p>A basic response carries one message along with whether the request was a success.</p>
 */
public class BasicResponse implements Response {

  private final boolean success;
  private final String message;

  /**
   * <p>Creates a new basic response.</p>
   * @param success - Whether the request was a success.
   * @param message - The message to display.
   */
  protected BasicResponse(boolean success, String message) {
    // Protected, so instances come from subclasses or this package.
    this.success = success;
    this.message = message;
  }

  @Override
  public boolean isSuccess() {
    return success;
  }

  /**
   * <p>Returns the message associated to this response.</p>
   */
  public String getMessage() {
    return message;
  }

  @Override
  public String toString() {
    // For example, "false: Not enough money", or "true: null" when there is no message.
    return isSuccess() + ": " + message;
  }
}
