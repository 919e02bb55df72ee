package com.sydalix.base.response;

/**
 * <p>An empty response for the SydaLix library.</p>
 * <p>This is the most basic of all responses with no message.</p>
 */
public class EmptyResponse implements Response {

  private final boolean success;

  /**
   * <p>Creates a new empty response.</p>
   * @param success - Whether the request was a success.
   */
  protected EmptyResponse(boolean success) {
    // There is no message, so this flag is the only state and the whole string form.
    this.success = success;
  }

  @Override
  public boolean isSuccess() {
    return success;
  }

  @Override
  public String toString() {
    // Prints just "true" or "false", with no message text.
    return Boolean.toString(isSuccess());
  }
}
