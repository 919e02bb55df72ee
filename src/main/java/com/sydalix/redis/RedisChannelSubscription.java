package com.sydalix.redis;

import io.lettuce.core.pubsub.StatefulRedisPubSubConnection;
import io.lettuce.core.pubsub.api.async.RedisPubSubAsyncCommands;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Represents a subscription to a redis pub/sub channel.
 *
 * @param <V> The type of the values published over the channel
 */
public class RedisChannelSubscription<V> extends RedisKeepAliveConnection<V> {

  private final String channelName;

  private final List<Listener<V>> actions = new ArrayList<>();
  private StatefulRedisPubSubConnection<String, V> connection = null;

  /**
   * Creates a new instance of the class.
   * @param channelName The name of the channel to subscribe to
   */
  public RedisChannelSubscription(String channelName) {
    this.channelName = channelName;

    // start() runs before any subscribe call, so the first connect sees an empty list and later
    // listeners are attached in subscribe.
    start();
  }

  /**
   * Adds a new subscription to the redis subscription
   * @param action The action to run
   */
  public void subscribe(Consumer<V> action) {
    Listener<V> listener = new Listener<>(channelName, action);
    actions.add(listener);
    // With no connection yet, the listener is only kept and is attached when connect succeeds.
    if (connection != null) {
      connection.addListener(listener);
    }
  }

  @Override
  protected String getName() {
    return String.format("subscription-%s", channelName);
  }

  @Override
  protected void connect() {
    connection = redisClient.connectPubSub(new ObjectSerializationCodec<>());
    connection.setTimeout(Duration.ofSeconds(2));
    RedisPubSubAsyncCommands<String, V> commands = connection.async();
    commands.subscribe(channelName);
    // Setting commands lets the watchdog ping this connection.
    this.commands = commands;

    // Each connect opens a fresh connection, so every stored listener is attached again.
    actions.forEach(connection::addListener);
  }
}
