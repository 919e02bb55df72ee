/*
 * Pairs a connected ServerPlayer with the ECPlayer record of the same account and gives the rest
 * of the mod the game-side data it needs. Position, rotation and level are read live from the
 * ServerPlayer on every call. Identity, equality, hashing and text form come from the wrapped
 * ECPlayer. The PlayerDisplay is created on first request and then reused.
 */
package com.sydalix.mod.player;

import com.sydalix.common.ECLevel;
import com.sydalix.common.coordinate.BlockCoordinate;
import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.mod.player.display.PlayerDisplay;
import com.sydalix.mod.util.BlockPosUtil;
import com.sydalix.mod.util.ServerLevelUtil;

import java.util.Objects;

import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * This class represents a player that is currently online
 */
public final class OnlinePlayer implements ECPlayer {
  private final ServerPlayer serverPlayer;
  private final ECPlayer player;
  private final DoublePressDetector doublePressDetector;

  //Lazily loaded
  private PlayerDisplay display = null;

  public OnlinePlayer(ServerPlayer serverPlayer, ECPlayer player, DoublePressDetector doublePressDetector) {
    // The check runs before any field is assigned, so a mismatched pair never yields an instance;
    // the wrapped ECPlayer's account UUID must equal the one the ServerPlayer reports.
    if (!Objects.equals(serverPlayer.m_142081_(), player.getAccountUuid())) {
      throw new IllegalArgumentException("The ServerPlayer and ECPlayer must have the same UUID");
    }

    this.serverPlayer = serverPlayer;
    this.player = player;
    this.doublePressDetector = doublePressDetector;
  }

  public ServerPlayer serverPlayer() {
    return serverPlayer;
  }

  public ECPlayer player() {
    return player;
  }

  public DoublePressDetector doublePressDetector() {
    return doublePressDetector;
  }

  public void sendMessage(TextComponent component) {
    serverPlayer.m_6352_(component, serverPlayer.m_142081_());
  }

  @Override
  public CorePlayer getCorePlayer() {
    return player.getCorePlayer();
  }

  /**
   * This method should be used in place of getBlockCoordinate when a decimal location is required
   */
  public Coordinate getCoordinate() {
    // Keeps the fractional x, y and z of the player's position, unlike getBlockCoordinate, which
    // converts through BlockPosUtil; the world part is the identifier of the level from
    // getECLevel.
    return new Coordinate(serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_(),
        getECLevel().getIdentifier());
  }

  public BlockCoordinate getBlockCoordinate() {
    return BlockPosUtil.toBlockCoordinate(serverPlayer.m_20097_(), serverPlayer.m_183503_());
  }

  public DirectionalCoordinate getDirectionalCoordinate() {
    // The two rotation values follow the level identifier in the same slot order that
    // PlayerLocationSystem.handleSet fills with rotation Y, then rotation X.
    return new DirectionalCoordinate(serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_(),
        getECLevel().getIdentifier(), serverPlayer.m_146908_(), serverPlayer.m_146909_());
  }

  public ECLevel getECLevel() {
    return ServerLevelUtil.getEntitiesECLevel(serverPlayer);
  }

  public ServerLevel getServerLevel() {
    return serverPlayer.m_183503_();
  }

  /**
   * Synchronized so that two threads making the first call cannot each build a PlayerDisplay;
   * every later call returns the same instance.
   */
  public synchronized PlayerDisplay getDisplay() {
    if (display == null) {
      display = new PlayerDisplay(this);
    }

    return display;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Matches against any ECPlayer, not only OnlinePlayer, by passing the other object to the
    // wrapped player's equals; hashCode is derived from the same wrapped player.
    if (o instanceof ECPlayer that) {
      return Objects.equals(player, that);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Objects.hash(player);
  }

  @Override
  public String toString()
  {
    return player.toString();
  }
}
