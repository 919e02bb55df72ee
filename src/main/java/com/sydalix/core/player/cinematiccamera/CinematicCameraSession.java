/*
 * Contract for setting a player's cinematic camera at a coordinate for a given duration.
 */
package com.sydalix.core.player.cinematiccamera;

import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.core.player.ECPlayer;

import java.time.Duration;

public interface CinematicCameraSession
{
    void setCinematicCameraForPlayer(ECPlayer player, DirectionalCoordinate coordinate, Duration duration);
}
