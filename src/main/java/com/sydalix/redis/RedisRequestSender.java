package com.sydalix.redis;

import java.io.Serializable;

/**
 * Represents the ability to make a request to other servers to handle a request. For instance, if a plugin in one server
 * wants to send a request to another server asking for the block statistics presented there, it can send the request here and then
 * a {@link com.sydalix.redis.RedisRequestReceiver} in the other server can respond.
 * @param <T> The type of the request being sent
 * @param <R> The type of the reply expected
 */
public class RedisRequestSender<T extends Serializable, R extends Serializable> {

  private final RequestHandler<T, R> handler;

  /**
   * @param channelName The channel name to send requests on
   */
  public RedisRequestSender(String channelName) {
    this.handler = new RequestHandler<>(channelName);
  }

  /**
   * Sends a request to be handled by another server
   * @param t The data to send
   * @return The value to be returned
   */
  public R get(T t) {
    // Returns the reply built by the receiver registered on the same channel name. How long this
    // waits depends on the request handler.
    return handler.get(t);
  }

}
