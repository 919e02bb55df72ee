/*
 * Reads and sets a player's vanilla game type on the underlying server player; each setter passes
 * one fixed GameType constant, and the getter returns the type held by a field of that server
 * player.
 */
package com.sydalix.mod.gamemode;

import com.sydalix.mod.player.OnlinePlayer;

import net.minecraft.world.level.GameType;

public class GameModeServiceImpl implements GameModeService {

  @Override
  public GameType getPlayersGameMode(OnlinePlayer player) {
    return player.serverPlayer().f_8941_.m_9290_();
  }

  @Override
  public void setCreative(OnlinePlayer player) {
    player.serverPlayer().m_143403_(GameType.CREATIVE);
  }

  @Override
  public void setSurvival(OnlinePlayer player) {
    player.serverPlayer().m_143403_(GameType.SURVIVAL);
  }

  @Override
  public void setAdventure(OnlinePlayer player) {
    player.serverPlayer().m_143403_(GameType.ADVENTURE);
  }

  @Override
  public void setSpectator(OnlinePlayer player) {
    player.serverPlayer().m_143403_(GameType.SPECTATOR);
  }
}
