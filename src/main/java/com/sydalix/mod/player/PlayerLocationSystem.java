/*
 * Connects this server's PlayerLocationService to Redis so that other servers can ask for and
 * change player locations here. onEnable must run before anything is handled: it subscribes
 * handleSet to the player_location_set channel and registers handleRequest with the
 * player_location_requester receiver. Both handlers turn the incoming message into a service call.
 */
package com.sydalix.mod.player;

import com.sydalix.cdi.Service;
import com.sydalix.common.LocationRequestResponseMessage;
import com.sydalix.common.PlayerLocationSetMessage;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.core.player.location.PlayerLocationService;
import com.sydalix.core.system.SubSystem;
import com.sydalix.redis.RedisChannelSubscription;
import com.sydalix.redis.RedisRequestReceiver;

import java.util.Optional;

public class PlayerLocationSystem implements SubSystem
{
  @Service
  private PlayerLocationService playerLocationService;

  // Used by other servers to request a player's location
  private final RedisRequestReceiver<Integer, LocationRequestResponseMessage> playerLocationRequestHandler
      = new RedisRequestReceiver<>("player_location_requester");

  // Used when we need to change a player's location on this server
  private final RedisChannelSubscription<PlayerLocationSetMessage> playerLocationSetPublishChannel
      = new RedisChannelSubscription<>("player_location_set");

  @Override
  public void onEnable()
  {
    playerLocationSetPublishChannel.subscribe(this::handleSet);

    playerLocationRequestHandler.registerListener(this::handleRequest);
  }

  private LocationRequestResponseMessage handleRequest(int playerId)
  {
    Optional<DirectionalCoordinate> location = playerLocationService.getPlayersLocation(playerId);

    // An empty Optional, which the service returns for a player who is not online here, goes out
    // as a null location in the response.
    return new LocationRequestResponseMessage(location.orElse(null));
  }

  private void handleSet(PlayerLocationSetMessage message)
  {
    // Rotation Y is passed before rotation X, the same slot order
    // OnlinePlayer.getDirectionalCoordinate uses; swapping them would swap the two angles.
    DirectionalCoordinate location = new DirectionalCoordinate(message.getX(), message.getY(), message.getZ(),
        message.getWorld(), message.getRotationY(), message.getRotationX());

    playerLocationService.setPlayersLocation(message.getPlayerId(), location);
  }
}
