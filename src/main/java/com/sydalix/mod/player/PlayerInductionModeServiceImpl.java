/*
 * Tells a player's client about their induction state by sending a
 * ClientBoundPlayerVisibilityPacket whose only content is whether the player's induction mode is
 * still incomplete.
 */
package com.sydalix.mod.player;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.induction.PlayerInductionModeService;
import com.sydalix.mod.packet.ClientBoundPlayerVisibilityPacket;

public class PlayerInductionModeServiceImpl implements PlayerInductionModeService
{
  @Override
  public void sendInductionModeUpdate(ECPlayer player)
  {
    ClientBoundPlayerVisibilityPacket packet = new ClientBoundPlayerVisibilityPacket(
        player.getInductionMode().isIncomplete());
    player.sendPacket(packet);
  }
}
