package com.sydalix.redis;

import com.sydalix.common.ListMap;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import lombok.Getter;

/**
 * Creates a basic event bus for distributing events to other servers.
 *
 * <p>This is very simple at the moment. Further development could have more generic features
 * added such as runnable lambdas being distributed instead.
 */
public class RedisEventBus {

  private final RedisPublishChannel<String> eventBusPublishChannel = new RedisPublishChannel<>(
      EVENT_BUS_CHANNEL_NAME);

  private final ListMap<String, Runnable> eventListeners = new ListMap<>();
  private final List<Consumer<String>> allEventListeners = new ArrayList<>();

  private RedisEventBus() {
    RedisChannelSubscription<String> eventBusChannelSubscription = new RedisChannelSubscription<>(
        EVENT_BUS_CHANNEL_NAME);
    // Listeners for all events run first, then those registered for this exact event name.
    eventBusChannelSubscription.subscribe((event) -> {
      allEventListeners.forEach(l -> l.accept(event));
      List<Runnable> listeners = eventListeners.get(event);
      listeners.forEach(Runnable::run);
    });
  }

  /**
   * Posts an event to be distributed to all other servers
   * @param eventName The name of the event to fire
   */
  public void postEvent(String eventName) {
    // While the channel has no connection the event is dropped.
    eventBusPublishChannel.publish(eventName);
  }

  /**
   * Subscribes to a given event name
   * @param eventName The name of the event to subscribe to
   * @param onEvent The action to run when the event is received
   */
  public void subscribeToEvent(String eventName, Runnable onEvent) {
    eventListeners.add(eventName, onEvent);
  }

  /**
   * Subscribes to all events
   * @param consumer The consumer which takes the event name
   */
  public void subscribeToAll(Consumer<String> consumer) {
    allEventListeners.add(consumer);
  }

  @Getter
  private static final RedisEventBus instance = new RedisEventBus();
  /**
   * A compile-time constant, so it is already set when instance is built above.
   */
  private static final String EVENT_BUS_CHANNEL_NAME = "event_bus";
}
