/*
 * Moves a player into spectator mode at a given coordinate, then a sync task from TaskScheduler
 * runs after the given duration to teleport them back and set adventure mode.
 */
package com.sydalix.mod.cinematiccamera;

import com.sydalix.base.task.TaskScheduler;
import com.sydalix.cdi.Service;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.cinematiccamera.CinematicCameraSession;
import com.sydalix.mod.gamemode.GameModeService;
import com.sydalix.mod.player.OnlinePlayer;

import java.time.Duration;

public class CinematicCameraSessionImpl implements CinematicCameraSession {

    @Service
    private GameModeService gameModeService;

    @Override
    public void setCinematicCameraForPlayer(ECPlayer player, DirectionalCoordinate coordinate, Duration duration) {
        OnlinePlayer onlinePlayer = player.require(OnlinePlayer.class);
        // The location is captured before the teleport so the scheduled task can return the player
        // here. An empty Optional throws at this point, before the game mode or position has
        // changed.
        DirectionalCoordinate currentLocation = player.getLocation().getCurrent()
            .orElseThrow();
        gameModeService.setSpectator(onlinePlayer);
        player.getLocation().teleport(coordinate);
        // after the duration, return the player to where they were and restore adventure mode
        TaskScheduler.executeSyncTask(
            () -> {
                player.getLocation().teleport(currentLocation);
                gameModeService.setAdventure(onlinePlayer);
            },
            duration
        );
    }
}
