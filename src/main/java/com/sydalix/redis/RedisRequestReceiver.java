package com.sydalix.redis;

import java.io.Serializable;
import java.util.function.Function;

/**
 * Represents the ability to respond to requests coming from other servers. To consume requests, register a listener to the request receiver.
 * @param <T> The type of the request being received
 * @param <R> The type of the reply to be sent back
 */
public class RedisRequestReceiver<T extends Serializable, R extends Serializable> {

  private final RequestHandler<T, R> handler;

  /**
   * @param channelName The channel name to listen for requests on
   */
  public RedisRequestReceiver(String channelName) {
    handler = new RequestHandler<>(channelName);
  }

  /**
   * Registers a listener to handle responding to requests
   * @param function The function to run to handle requests
   */
  public void registerListener(Function<T, R> function) {
    // Hands the function to the request handler for this channel. It maps each incoming request to
    // the reply sent back.
    handler.handle(function);
  }

}
