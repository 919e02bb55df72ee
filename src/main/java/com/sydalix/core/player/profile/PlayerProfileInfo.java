/*
 * Carries a player's ready-to-display profile as one record. The lastSeen, job, universityHouse
 * and club fields may be null when the player has no such value.
 */
package com.sydalix.core.player.profile;

import com.sydalix.common.Argb;
import com.sydalix.common.DonatorLevel;
import com.sydalix.common.RideStyle;
import com.sydalix.core.player.PlayerSimple;

public record PlayerProfileInfo(PlayerSimple player, String joinDate, boolean onlineNow, String lastSeen, int xp, String rank,
                                Argb rankColor, String job, String universityHouse, String club, int horseCount,
                                RideStyle rideStylePreference, boolean donator, DonatorLevel donatorLevel) {
}
