/*
 * A Forge event carrying the joined OnlinePlayer, whether the join created a new player, and the
 * last-seen date from the join response; because the constructor is package-private, only code in
 * this package can create it.
 */
package com.sydalix.mod.player;

import java.util.Date;

import net.minecraftforge.eventbus.api.Event;

public class ECPlayerJoinEvent extends Event {

    private final OnlinePlayer player;
    private final boolean newPlayer;
    private final Date lastSeen;

    ECPlayerJoinEvent(OnlinePlayer player, boolean newPlayer, Date lastSeen) {
        this.player = player;
        this.newPlayer = newPlayer;
        this.lastSeen = lastSeen;
    }

    public OnlinePlayer getPlayer() {
        return player;
    }

    public boolean isNewPlayer() {
        return newPlayer;
    }

    public Date getLastSeen() {
        return lastSeen;
    }
}
