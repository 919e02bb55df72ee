/*
 * Reads and changes player positions for the location service. The id-based overloads look the
 * player up in PlayerRepository and delegate to the ECPlayer overloads. Those work through the
 * player's OnlinePlayer view: reads return its directional coordinate, and writes teleport its
 * ServerPlayer through TeleportUtil.
 */
package com.sydalix.mod.player;

import com.sydalix.cdi.Service;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerRepository;
import com.sydalix.core.player.location.PlayerLocationService;
import com.sydalix.mod.util.TeleportUtil;

import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;

public class PlayerLocationServiceImpl implements PlayerLocationService
{
  @Service
  private PlayerRepository playerRepository;

  @Override
  public Optional<DirectionalCoordinate> getPlayersLocation(int playerId)
  {
    CorePlayer player = playerRepository.findByKey(playerId);

    return getPlayersLocation(player);
  }

  @Override
  public Optional<DirectionalCoordinate> getPlayersLocation(ECPlayer player)
  {
    // An offline player yields an empty Optional instead of a location, so callers must handle
    // absence.
    if (player.isOnline()) {
      OnlinePlayer onlinePlayer = player.require(OnlinePlayer.class);
      return Optional.of(onlinePlayer.getDirectionalCoordinate());
    } else {
      return Optional.empty();
    }
  }

  @Override
  public void setPlayersLocation(int playerId, DirectionalCoordinate location)
  {
    CorePlayer player = playerRepository.findByKey(playerId);

    setPlayersLocation(player, location);
  }

  @Override
  public void setPlayersLocation(ECPlayer player, DirectionalCoordinate location)
  {
    // Unlike the getter, this has no isOnline check; the OnlinePlayer comes straight from require.
    ServerPlayer serverPlayer = player.require(OnlinePlayer.class).serverPlayer();

    TeleportUtil.teleportPlayer(serverPlayer, location);
  }
}
