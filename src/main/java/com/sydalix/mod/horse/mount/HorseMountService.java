/*
 * Declares how a player gets onto a horse, either the nearest suitable one or a given one.
 */
package com.sydalix.mod.horse.mount;

import com.sydalix.base.response.Response;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.player.OnlinePlayer;

public interface HorseMountService {
    Response mountNearbyHorse(OnlinePlayer onlinePlayer);

    Response mountHorse(OnlinePlayer onlinePlayer, EntityHorse entityHorse);
}
