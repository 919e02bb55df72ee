/*
 * Publishes lists of module names on the Redis channel data_load and registers consumers on that
 * same channel name, which is how AbstractDataLoadController receives reload requests.
 */
package com.sydalix.dataload;

import com.sydalix.redis.RedisChannelSubscription;
import com.sydalix.redis.RedisPublishChannel;

import java.util.List;
import java.util.function.Consumer;

public class DataLoadSender {

    private static final String CHANNEL_DATA_LOAD = "data_load";

    private final RedisPublishChannel<List<String>> dataLoadModulePublishChannel = new RedisPublishChannel<>(CHANNEL_DATA_LOAD);

    private final RedisChannelSubscription<List<String>> dataLoadSubscription = new RedisChannelSubscription<>(CHANNEL_DATA_LOAD);

    public void sendModuleLoad(List<String> modules) {
        dataLoadModulePublishChannel.publish(modules);
    }

    public void subscribe(Consumer<List<String>> consumer) {
        dataLoadSubscription.subscribe(consumer);
    }
}
