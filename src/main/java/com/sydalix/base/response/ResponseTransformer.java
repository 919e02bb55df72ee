/*
 * Converts internal responses into API responses by runtime type: the public method hands each one
 * to a private converter, and any other type, such as prompt or future responses, is rejected with
 * IllegalArgumentException.
 */
package com.sydalix.base.response;

import com.sydalix.api.common.APIResponse;

/**
 * <p>Class used to transform an internal response object to an API response.</p>
 */
public class ResponseTransformer {

  public APIResponse toApiResponse(Response response) {
    if (response instanceof EmptyResponse emptyResponse) {
      return toApiResponse(emptyResponse);
    }
    if (response instanceof BasicResponse basicResponse) {
      return toApiResponse(basicResponse);
    }
    // A null response fails both checks and reaches getClass here, so it throws
    // NullPointerException instead.
    throw new IllegalArgumentException(String.format("Invalid response: %s", response.getClass().getName()));
  }

  private static APIResponse toApiResponse(EmptyResponse emptyResponse) {
    // Empty responses hold no message, so the API message is null.
    return new APIResponse(emptyResponse.isSuccess(), null);
  }

  private static APIResponse toApiResponse(BasicResponse basicResponse) {
    return new APIResponse(basicResponse.isSuccess(), basicResponse.getMessage());
  }
}
