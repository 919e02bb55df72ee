package com.sydalix.mod.glow;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.player.OnlinePlayer;

import net.minecraft.ChatFormatting;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;

public class GlowServiceImpl implements GlowService {

  /**
   * Prefix of the glow teams; each color has its own team, so players keep their own colors.
   */
  private static final String GLOW_TEAM_NAME = "EC_GlowTeam";

  @Override
  public Response setPlayersGlow(OnlinePlayer player, String color) {
    // The access check runs first, so a player without access gets no team or color change at all.
    if (!player.getGlow().hasAccess()) {
      return ResponseFactory.fail(I18n.getLabel("glow.no-access"));
    }
    ServerPlayer serverPlayer = player.serverPlayer();
    Scoreboard scoreboard = serverPlayer.m_36329_();
    ChatFormatting chatColor = ChatFormatting.m_126657_(color);
    if (chatColor == null) {
      return ResponseFactory.fail(I18n.getLabel("glow.invalid-color"));
    }
    PlayerTeam team = scoreboard.m_83489_(GLOW_TEAM_NAME + "_" + chatColor.name());
    // The color's team is created on first use and reused afterwards.
    if (team == null) {
      team = scoreboard.m_83492_(GLOW_TEAM_NAME + "_" + chatColor.name());
    }
    // The color is set on the color's team, and then the player is moved into it.
    team.m_83351_(chatColor);
    scoreboard.m_6546_(serverPlayer.m_6302_(), team);
    serverPlayer.m_146915_(true);
    return ResponseFactory.success(I18n.getLabel("glow.set.success", color));
  }

  @Override
  public Response removePlayersGlow(OnlinePlayer player) {
    ServerPlayer serverPlayer = player.serverPlayer();
    // Turning glow off never checks access and takes the player out of the glow team.
    serverPlayer.m_146915_(false);
    serverPlayer.m_36329_().m_83495_(serverPlayer.m_6302_());
    return ResponseFactory.success(I18n.getLabel("glow.turned-off"));
  }
}
