/*
 * The Pub/Sub notification holds only the prefixed channel name and the request id. Payloads stay
 * in the hashes, and listeners use the name to ignore other channels.
 */
package com.sydalix.redis;

import java.io.Serializable;
import java.util.UUID;

public class RequestPublishMessage implements Serializable {
  private final String channelName;
  private final UUID requestId;

  public RequestPublishMessage(String channelName, UUID requestId) {
    this.channelName = channelName;
    this.requestId = requestId;
  }

  public String getChannelName() {
    return this.channelName;
  }

  public UUID getRequestId() {
    return this.requestId;
  }
}
