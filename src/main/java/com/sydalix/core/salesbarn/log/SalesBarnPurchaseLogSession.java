package com.sydalix.core.salesbarn.log;

import java.time.Duration;
import java.util.Optional;

/**
 * Records sales barn purchases and answers how long ago a player last bought from a group.
 */
public interface SalesBarnPurchaseLogSession {

    /**
     * Logs a purchase for a player.
     * @param playerId The id of the purchasing player.
     * @param groupId The id of the group bought.
     */
    void logPurchase(int playerId, int groupId);

    /**
     * Returns the amount of time since a player last made a purchase in a group.
     * @param playerId The id of the player.
     * @param groupId The id of the group.
     * @return An {@link Optional} containing the duration since the last purchase made by the player, otherwise empty.
     */
    Optional<Duration> getDurationSinceLastPurchaseForPlayer(final int playerId, final int groupId);
}
