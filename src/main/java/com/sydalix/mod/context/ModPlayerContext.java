/*
 * Reads the player bound in PlayerContext as an OnlinePlayer and exposes it, its ServerPlayer and
 * its ECPlayer view. Every getter goes through the same require call on the bound player.
 */
package com.sydalix.mod.context;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

import net.minecraft.server.level.ServerPlayer;

public class ModPlayerContext {

    public static OnlinePlayer getOnlinePlayer() {
        return PlayerContext.getPlayer()
                .require(OnlinePlayer.class);
    }

    public static ServerPlayer getServerPlayer() {
        return getOnlinePlayer().serverPlayer();
    }
    
    public static ECPlayer getPlayer() {
        return getOnlinePlayer();
    }

    private ModPlayerContext() {}

}
