package com.sydalix.base.response;

/**
 * <p>The base response for the sydalix library.</p>
 * <p>The response will inform the caller whether the request was successful or not.</p>
 * <p>No additional information will be provided by the basic response.</p>
 */
public interface Response {

  /**
   * <p>Returns whether this response is a success or not.</p>
   */
  boolean isSuccess();
}
