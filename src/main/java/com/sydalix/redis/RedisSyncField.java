package com.sydalix.redis;

import java.io.Serializable;

/**
 * Represents a data field which will mirror its value across all servers. The value is locally stored for performance and updated over pub-sub.
 * @param <T> The value type to be associated for the field
 */
public class RedisSyncField<T extends Serializable> {

  public static <T extends Serializable> RedisSyncField<T> createField(String name) {
    return new RedisSyncField<>(name);
  }

  private final RedisPublishChannel<T> publishChannel;

  private T currentValue = null;

  private RedisSyncField(String name) {
    // Both connections use the sync_field_ prefix, so each field name maps to one channel.
    publishChannel = new RedisPublishChannel<>("sync_field_" + name);

    RedisChannelSubscription<T> subscribeChannel = new RedisChannelSubscription<>("sync_field_" + name);
    subscribeChannel.subscribe(
        (newValue) -> {
          // The local value changes only when a publish arrives over the subscription, including
          // this server's own.
          currentValue = newValue;
        });
  }

  /**
   * Gets the current value for the object. This is a value stored locally on each server and updated when the value changes.
   * It just provides a cache of the values without locking strategies.
   * @return The current value
   */
  public T getValue() {
    // Null until the first value arrives after subscribing. Values published earlier are not seen.
    return currentValue;
  }

  /**
   * Sets the value to be published to other servers
   * @param value The value to set in redis
   */
  public void setValue(T value) {
    publishChannel.publish(value);
  }

}
