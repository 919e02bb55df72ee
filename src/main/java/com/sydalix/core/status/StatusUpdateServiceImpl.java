/*
 * Wraps the list of bad service names in a StatusUpdateMessage and publishes it on the Redis
 * channel named status_update.
 */
package com.sydalix.core.status;

import com.sydalix.common.StatusUpdateMessage;
import com.sydalix.redis.RedisPublishChannel;

import java.util.List;

public class StatusUpdateServiceImpl implements StatusUpdateService {

    /**
     * One channel object is created with each service instance and reused for every publish.
     */
    private final RedisPublishChannel<StatusUpdateMessage> statusUpdateMessagePublishChannel = new RedisPublishChannel<>("status_update");

    @Override
    public void sendStatusUpdate(List<String> badServices) {
        StatusUpdateMessage message = new StatusUpdateMessage(badServices);
        statusUpdateMessagePublishChannel.publish(message);
    }

}
