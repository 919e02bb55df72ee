/*
 * Builds state messages stamped with this instance's fixed system name, sends them on the Redis
 * channel "system_state", and lets callers listen on that same channel. Every publish method
 * funnels into publishMessage; they differ only in the up and impaired flags and the note.
 */
package com.sydalix.synchronizer;

import com.sydalix.redis.RedisChannelSubscription;
import com.sydalix.redis.RedisPublishChannel;

import java.util.function.Consumer;

public class SystemStatePublisher {
    private final String name;

    public static SystemStatePublisher createInstance(String name) {
        return new SystemStatePublisher(name);
    }

    /**
     * CHANNEL_SYSTEM_STATE is a compile-time constant, so reading it before its declaration is
     * legal.
     */
    private final RedisPublishChannel<SystemStateMessage> systemStatePublishChannel = new RedisPublishChannel<>(CHANNEL_SYSTEM_STATE);
    private final RedisChannelSubscription<SystemStateMessage> systemStateSubscription = new RedisChannelSubscription<>(CHANNEL_SYSTEM_STATE);
    private static final String CHANNEL_SYSTEM_STATE = "system_state";

    private SystemStatePublisher(String name) {
        this.name = name;
    }

    public void publishHealthyState() {
        publishHealthyState(null);
    }

    public void publishHealthyState(String message) {
        publishUpState(false, message);
    }

    public void publishImpairedState() {
        publishImpairedState(null);
    }

    public void publishImpairedState(String message) {
        publishUpState(true, message);
    }

    /**
     * Always reports up: impaired true gives the impaired state, false the healthy one.
     */
    public void publishUpState(boolean impaired, String message) {
        publishMessage(true, impaired, message);
    }

    /**
     * A down message always carries impaired false.
     */
    public void publishSystemDown() {
        publishMessage(false, false, "Server shutdown");
    }

    private void publishMessage(boolean up, boolean impaired, String message) {
        SystemStateMessage state = new SystemStateMessage(name, up, impaired, message);
        systemStatePublishChannel.publish(state);
    }

    /**
     * Listens on the same channel this instance publishes to.
     */
    public void subscribe(Consumer<SystemStateMessage> consumer) {
        systemStateSubscription.subscribe(consumer);
    }
}
