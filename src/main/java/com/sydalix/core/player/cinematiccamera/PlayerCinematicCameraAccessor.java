/*
 * Per-player entry point for the cinematic camera: setCamera passes the inherited player and its
 * arguments to one static CinematicCameraSession shared by all instances.
 */
package com.sydalix.core.player.cinematiccamera;

import com.sydalix.cdi.Service;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.core.player.AbstractPlayerAccessor;
import com.sydalix.core.player.CorePlayer;

import java.time.Duration;

public class PlayerCinematicCameraAccessor extends AbstractPlayerAccessor
{
    @Service
    private static CinematicCameraSession cinematicCameraSession;

    public PlayerCinematicCameraAccessor(CorePlayer player)
    {
        super(player);
    }

    public void setCamera(DirectionalCoordinate coordinate, Duration duration) {
        cinematicCameraSession.setCinematicCameraForPlayer(player, coordinate, duration);
    }
}
