/*
 * The contract for announcing a player's arrival and departure to the server.
 */
package com.sydalix.mod.joinleavemessage;

import com.sydalix.core.player.ECPlayer;

public interface JoinLeaveMessageService {

    void processJoinMessageForPlayer(ECPlayer player);

    void processLeaveMessageForPlayer(ECPlayer player);

}
