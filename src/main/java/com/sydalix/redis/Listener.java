/*
 * Pub/sub adapter that forwards a message to its consumer only when it arrives on the channel the
 * listener was built for, ignoring other channels on the connection.
 */
package com.sydalix.redis;

import io.lettuce.core.pubsub.RedisPubSubAdapter;

import java.util.function.Consumer;

public class Listener<V> extends RedisPubSubAdapter<String, V> {

  private final String channel;
  private final Consumer<V> messageConsumer;

  Listener(String channel, Consumer<V> messageConsumer) {
    this.channel = channel;
    this.messageConsumer = messageConsumer;
  }

  @Override
  public void message(String channel, V message) {
    if (channel.equals(this.channel)) {
      messageConsumer.accept(message);
    }
  }

}
