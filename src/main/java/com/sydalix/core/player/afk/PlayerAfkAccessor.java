/*
 * Tracks one player's AFK state. afkSince holds the epoch millis at which the player was marked
 * AFK and is null while the player is active; lastActivity holds the time of the last recorded
 * activity. AfkTimer reads getLastActivity and calls setAfk. clearAfk both ends the AFK state and
 * resets the activity clock, so inactivity is counted again from that moment.
 */
package com.sydalix.core.player.afk;

import com.sydalix.common.util.DateUtils;
import com.sydalix.core.player.AbstractPlayerAccessor;
import com.sydalix.core.player.CorePlayer;

import java.time.Duration;
import java.util.Date;
import java.util.Optional;

public class PlayerAfkAccessor extends AbstractPlayerAccessor {

    private Long afkSince = null;
    /**
     * Until the first clearAfk, inactivity is counted from the moment this accessor was created.
     */
    private long lastActivity = System.currentTimeMillis();

    public PlayerAfkAccessor(CorePlayer player) {
        super(player);
    }

    public boolean isAfk() {
        return afkSince != null;
    }

    public void setAfk() {
        afkSince = System.currentTimeMillis();
    }

    public Optional<Date> getAfkSince() {
        if (afkSince != null) {
            return Optional.of(new Date(afkSince));
        }
        return Optional.empty();
    }

    public void clearAfk() {
        this.afkSince = null;
        this.lastActivity = System.currentTimeMillis();
    }

    public Duration getLastActivity() {
        return DateUtils.durationSince(lastActivity);
    }

}
