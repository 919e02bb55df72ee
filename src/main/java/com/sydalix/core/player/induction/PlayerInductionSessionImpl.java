/*
 * Changes and saves a player's induction flag, then notifies. A broadcast announces the player
 * only when the flag becomes true. The induction mode update is sent after a change in either
 * direction.
 */
package com.sydalix.core.player.induction;

import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.utilities.BroadcastMessageHelper;

public class PlayerInductionSessionImpl implements PlayerInductionSession {
    @Service
    private PlayerInductionModeService playerInductionModeService;

    @Override
    public void setPlayerFinishedInduction(final ECPlayer player, final boolean finishedInduction) {
        final CorePlayer corePlayer = player.getCorePlayer();

        // Setting the value the flag already holds returns early, so there is no save, broadcast
        // or update.
        if (corePlayer.isFinishedInduction() == finishedInduction) {
            return;
        }

        corePlayer.setFinishedInduction(finishedInduction);
        corePlayer.save();

        if (corePlayer.isFinishedInduction()) {
            BroadcastMessageHelper.broadcastMessage(I18n.getLabel("player.new-player-broadcast", player.getIgn(), player.getDisplayName()));
        }

        playerInductionModeService.sendInductionModeUpdate(player);
    }
}
