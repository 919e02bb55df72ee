/*
 * Declares the friend actions a player can take: send, accept or deny a request, and list incoming
 * requests or accepted friends as core players.
 */
package com.sydalix.core.player.friend;

import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;

import java.util.List;

public interface PlayerFriendSession {

    void sendFriendRequest(ECPlayer senderPlayer, ECPlayer targetPlayer) throws PlayerFriendException;

    void acceptFriendRequest(ECPlayer player, ECPlayer playerToAccept);

    void denyFriendRequest(ECPlayer player, ECPlayer playerToDeny);

    List<CorePlayer> retrieveIncomingRequests(ECPlayer player);

    List<CorePlayer> retrievePlayersFriends(ECPlayer player);
}
