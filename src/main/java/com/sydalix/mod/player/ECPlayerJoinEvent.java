package com.sydalix.mod.player;

import net.minecraftforge.eventbus.api.Event;

public class ECPlayerJoinEvent extends Event {

    private final OnlinePlayer player;
    private final boolean newPlayer;

    ECPlayerJoinEvent(OnlinePlayer player, boolean newPlayer) {
        this.player = player;
        this.newPlayer = newPlayer;
    }

    public OnlinePlayer getPlayer() {
        return player;
    }

    public boolean isNewPlayer() {
        return newPlayer;
    }
}
