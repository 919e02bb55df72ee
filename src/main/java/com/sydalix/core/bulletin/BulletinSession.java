package com.sydalix.core.bulletin;

import com.sydalix.core.player.ECPlayer;

import java.util.Optional;

/**
 * Chooses which published bulletins a player is shown.
 */
public interface BulletinSession {
    /**
     * Returns the next bulletin to show to a player's bulletin dialog
     * @return a {@link BulletinInfo} if there is a bulletin to show, or empty if all have been shown
     */
    Optional<BulletinInfo> getBulletinToShowForPlayer(ECPlayer player);

    /**
     * Newest bulletin already published, whether or not the player has seen it.
     */
    Optional<BulletinInfo> getMostRecentBulletin();
}
