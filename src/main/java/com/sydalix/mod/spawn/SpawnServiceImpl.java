/*
 * Reads the active spawn point from the shared SpawnPointHolder singleton and applies it to a
 * player. It either teleports the player's location, or passes the spawn's world, block position
 * and Y rotation to the server player. When no spawn point is active, the teleport logs a warning
 * and the other method does nothing.
 */
package com.sydalix.mod.spawn;

import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.core.spawn.SpawnPoint;
import com.sydalix.core.spawn.SpawnPointHolder;
import com.sydalix.logging.Log;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.util.BlockPosUtil;
import com.sydalix.mod.util.ServerLevelUtil;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class SpawnServiceImpl implements SpawnService {

    private static final Log log = Log.getLogger(SpawnServiceImpl.class.getName());
    private final SpawnPointHolder spawnPointHolder = SpawnPointHolder.getInstance();

    public SpawnServiceImpl() {
    }

    @Override
    public void sendPlayerToSpawn(OnlinePlayer onlinePlayer) {
        Optional<SpawnPoint> spawn = spawnPointHolder.getSpawnPoint();
        if(spawn.isPresent()) {
            onlinePlayer.getLocation().teleport(spawn.get().getLocation());
        } else {
            log.warn("Player {} could not be sent to the spawn point because no spawn point is active", onlinePlayer.getIgn());
        }
    }

    @Override
    public void setPlayersRespawnOnDeathLocation(OnlinePlayer onlinePlayer) {
        // When no spawn is active, this method returns silently, unlike sendPlayerToSpawn, which
        // logs a warning.
        Optional<SpawnPoint> spawn = spawnPointHolder.getSpawnPoint();
        if (spawn.isPresent()) {
            ServerPlayer serverPlayer = onlinePlayer.serverPlayer();
            DirectionalCoordinate location = spawn.get().getLocation();
            // The spawn's world and coordinate are converted to the ResourceKey and BlockPos that
            // the ServerPlayer call takes. The Y rotation is passed as the angle, followed by the
            // flags true and false.
            ResourceKey<Level> world = ServerLevelUtil.getWorldsResourceKey(location.world());

            serverPlayer.m_9158_(world, BlockPosUtil.toBlockPos(location), location.rotationY(), true, false);
        }
    }
}
