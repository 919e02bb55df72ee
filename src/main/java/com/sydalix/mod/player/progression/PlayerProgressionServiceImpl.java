/*
 * Builds the progression menu from the player's own progression data and sends it to that player's
 * client. The player's XP and milestone list go into one packet with the player's id, and success
 * is always returned after sending.
 */
package com.sydalix.mod.player.progression;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.core.player.progression.PlayerProgressionMilestoneInfo;
import com.sydalix.mod.packet.ClientBoundPlayerProgressionMenuOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.List;

public class PlayerProgressionServiceImpl implements PlayerProgressionService {

    @Override
    public Response showPlayerProgressionMenu(OnlinePlayer player) {
        // Both values come from getProgression() on the same player, read in two separate calls.
        int playerXp = player.getProgression().getXp();
        List<PlayerProgressionMilestoneInfo> milestones = player.getProgression().getMilestones();

        // The player's id is included alongside the XP and milestones.
        ClientBoundPlayerProgressionMenuOpenPacket packet = new ClientBoundPlayerProgressionMenuOpenPacket(player.getId(), playerXp, milestones);
        player.sendPacket(packet);
        return ResponseFactory.success();
    }

}
