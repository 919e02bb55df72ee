/*
 * Remembers whom this player last privately messaged and when. The setter records the target and
 * the timestamp together, and the getter ignores the record once it is more than ten minutes old.
 */
package com.sydalix.core.player.message;

import com.sydalix.common.util.DateUtils;
import com.sydalix.core.player.AbstractPlayerAccessor;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;

import java.util.Optional;

public class PrivateMessageAccessor extends AbstractPlayerAccessor {

    private ECPlayer lastMessagedPlayer = null;
    private Long lastMessagedTimeStamp = null;

    private static final Integer MAXIMUM_AGE_MINUTES = 10;

    public PrivateMessageAccessor(CorePlayer player) {
        super(player);
    }

    /**
     * Gets the last messaged player, where that time elapsed since the last message
     * is only valid for ten minute or less
     */
    public Optional<ECPlayer> getLastMessagedPlayer() {
        // A null timestamp means nothing has been set yet. If minutesSince reports 10 the target
        // is still returned, and at 11 it is not.
        if (lastMessagedTimeStamp != null &&
                DateUtils.minutesSince(lastMessagedTimeStamp) <= MAXIMUM_AGE_MINUTES) {
            // ofNullable because the setter accepts null, which then yields empty even inside the
            // window.
            return Optional.ofNullable(lastMessagedPlayer);
        } else {
            return Optional.empty();
        }
    }

    public void setLastMessagedPlayer(ECPlayer lastMessagedPlayer) {
        this.lastMessagedPlayer = lastMessagedPlayer;
        lastMessagedTimeStamp = System.currentTimeMillis();
    }
}
