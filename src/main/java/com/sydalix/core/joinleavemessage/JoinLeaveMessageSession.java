package com.sydalix.core.joinleavemessage;

import com.sydalix.common.JoinLeaveMessageType;
import com.sydalix.core.player.ECPlayer;

import java.util.Optional;

/**
 * Picks and fills in join and leave message text.
 */
public interface JoinLeaveMessageSession {

    Optional<String> getRandomByType(JoinLeaveMessageType type);

    String translatePlaceholders(ECPlayer player, String message);

}
