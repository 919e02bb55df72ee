/*
 * Picks join or leave message text and fills player details into it. getRandomByType supplies a
 * raw template of the requested type, and translatePlaceholders then swaps the IGN and nickname
 * tokens for a given player.
 */
package com.sydalix.core.joinleavemessage;

import com.sydalix.cdi.Service;
import com.sydalix.common.JoinLeaveMessageType;
import com.sydalix.common.util.ListUtils;
import com.sydalix.core.player.ECPlayer;

import java.util.List;
import java.util.Optional;

public class JoinLeaveMessageSessionImpl implements JoinLeaveMessageSession {

    @Service
    private JoinLeaveMessageRepository joinLeaveMessageRepository;

    @Override
    public Optional<String> getRandomByType(JoinLeaveMessageType type) {
        List<JoinLeaveMessage> messages = joinLeaveMessageRepository.findAllByType(type);
        // Checked first so no pick is made from an empty list; callers get an empty Optional when
        // no message of that type is loaded.
        if (messages.isEmpty()) {
            return Optional.empty();
        }
        JoinLeaveMessage message = ListUtils.getRandomItem(messages);
        return Optional.of(message.getText());
    }

    @Override
    public String translatePlaceholders(ECPlayer player, String message) {
        // replace swaps every occurrence, so "%player_ign and %player_ign" gets the IGN twice; the
        // contains check only skips the call when the token is absent.
        if (message.contains(JoinLeaveMessageConstants.PLACEHOLDER_PLAYER_IGN)) {
            message = message.replace(JoinLeaveMessageConstants.PLACEHOLDER_PLAYER_IGN, player.getIgn());
        }
        if (message.contains(JoinLeaveMessageConstants.PLACEHOLDER_PLAYER_NICKNAME)) {
            // The nickname comes from the display name's toString, not from a plain string field.
            message = message.replace(JoinLeaveMessageConstants.PLACEHOLDER_PLAYER_NICKNAME, player.getDisplayName().toString());
        }
        return message;
    }

}
