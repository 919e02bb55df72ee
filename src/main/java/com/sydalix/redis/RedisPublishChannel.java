package com.sydalix.redis;

import io.lettuce.core.pubsub.StatefulRedisPubSubConnection;

import java.time.Duration;

/**
 * Represents a connection to a redis channel where messages will be published. You can
 * create multiple instances of this class to publish to different channels as needed.
 *
 * @param <V> The value type which will be published
 */
public class RedisPublishChannel<V> extends RedisKeepAliveConnection<V> {

  private final String channelName;

  /**
   * Creates a new instance of the class. This can be used publish values to the given channel
   *
   * @param channelName The name of the channel to publish to.
   */
  public RedisPublishChannel(String channelName) {
    this.channelName = channelName;

    start();
  }

  /**
   * Publishes a message onto the channel
   * @param message The message to publish
   */
  public void publish(V message) {
    // Messages published before a successful connect are dropped, not queued.
    if (commands == null) {
      return;
    }
    // The shared lock keeps a publish from overlapping a watchdog ping on the same commands.
    lock.lock();
    try {
      // The publish is asynchronous and its result is not awaited.
      commands.publish(channelName, message);
    } finally {
      lock.unlock();
    }
  }

  @Override
  protected String getName() {
    return String.format("publish-%s", channelName);
  }

  @Override
  protected void connect() {
    StatefulRedisPubSubConnection<String, V> connection = redisClient.connectPubSub(new ObjectSerializationCodec<>());
    connection.setTimeout(Duration.ofSeconds(2));
    this.commands = connection.async();
  }
}
