/*
 * Contract for applying a PlayerDataUpdateMessage to a stored player.
 */
package com.sydalix.core.player;

import com.sydalix.common.PlayerDataUpdateMessage;

public interface PlayerDataUpdateProcessor {
    void processUpdate(PlayerDataUpdateMessage message);
}
