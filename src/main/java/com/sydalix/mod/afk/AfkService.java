/*
 * Contract for marking a player AFK and for ending it, either by player object or by UUID.
 */
package com.sydalix.mod.afk;

import com.sydalix.base.response.Response;
import com.sydalix.core.player.ECPlayer;

import java.util.UUID;

public interface AfkService {

	Response setAfk(ECPlayer player);

	void clearAfk(ECPlayer player);

	void clearAfk(UUID playerUuid);
}
