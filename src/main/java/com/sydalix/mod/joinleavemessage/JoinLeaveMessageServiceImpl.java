/*
 * Builds and broadcasts the join and leave announcements for a player. Both methods follow the
 * same steps. Each starts from the player's in-game name and, for donators at EQUESTRIAN level or
 * above, swaps in a random message of the matching type. It then resolves that player's
 * placeholders and broadcasts the result inside the join or leave label.
 */
package com.sydalix.mod.joinleavemessage;

import com.sydalix.cdi.Service;
import com.sydalix.common.DonatorLevel;
import com.sydalix.common.JoinLeaveMessageType;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.joinleavemessage.JoinLeaveMessageSession;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.utilities.BroadcastMessageHelper;

import java.util.Optional;

public class JoinLeaveMessageServiceImpl implements JoinLeaveMessageService {

    @Service
    private JoinLeaveMessageSession joinLeaveMessageSession;

    @Override
    public void processJoinMessageForPlayer(ECPlayer player) {
        String messageToShow = player.getIgn();
        if (player.getDonator().isAtLeastDonatorLevel(DonatorLevel.EQUESTRIAN)) {
            Optional<String> joinMessage = joinLeaveMessageSession.getRandomByType(JoinLeaveMessageType.JOIN);
            // If no message of that type exists, the empty Optional leaves the plain name in
            // place, so a donator is still announced.
            if (joinMessage.isPresent()) {
                messageToShow = joinMessage.get();
            }
        }

        // Placeholders are resolved on the plain-name path too, so both paths go through the same
        // translation.
        String translated = joinLeaveMessageSession.translatePlaceholders(player, messageToShow);
        BroadcastMessageHelper.broadcastMessage(I18n.getLabel("player.join.message", translated));
    }

    @Override
    public void processLeaveMessageForPlayer(ECPlayer player) {
        String messageToShow = player.getIgn();
        if (player.getDonator().isAtLeastDonatorLevel(DonatorLevel.EQUESTRIAN)) {
            Optional<String> leaveMessage = joinLeaveMessageSession.getRandomByType(JoinLeaveMessageType.LEAVE);
            if (leaveMessage.isPresent()) {
                messageToShow = leaveMessage.get();
            }
        }

        String translated = joinLeaveMessageSession.translatePlaceholders(player, messageToShow);
        BroadcastMessageHelper.broadcastMessage(I18n.getLabel("player.leave.message", translated));
    }
}
