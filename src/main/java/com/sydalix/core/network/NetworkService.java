/*
 * Abstracts sending a packet of any type to one player, returning a boolean result.
 */
package com.sydalix.core.network;

import com.sydalix.core.player.ECPlayer;

public interface NetworkService {

    <P> boolean sendPacket(ECPlayer player, P packet);
}
