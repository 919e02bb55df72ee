/*
 * Startup hooks for players: onLoad runs the bulk player data load, and onEnable subscribes to the
 * "player_data" Redis channel, passing each PlayerDataUpdateMessage to
 * PlayerDataUpdateProcessor.processUpdate.
 */
package com.sydalix.core.player;

import com.sydalix.cdi.Service;
import com.sydalix.common.PlayerDataUpdateMessage;
import com.sydalix.core.system.SubSystem;
import com.sydalix.redis.RedisChannelSubscription;

public class PlayerSystem implements SubSystem {

    @Service
    private PlayerLoadService playerLoadService;
    @Service
    private PlayerDataUpdateProcessor playerDataUpdateProcessor;

    /**
     * The subscription object is created along with the instance, but it only starts listening
     * once onEnable calls subscribe.
     */
    private final RedisChannelSubscription<PlayerDataUpdateMessage> playerDataUpdateMessageRedisPublishChannel = new RedisChannelSubscription<>("player_data");

    @Override
    public void onLoad() {
        this.playerLoadService.load();
    }

    @Override
    public void onEnable() {
        this.playerDataUpdateMessageRedisPublishChannel.subscribe(this.playerDataUpdateProcessor::processUpdate);
    }
}
