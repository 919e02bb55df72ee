/*
 * Runs the friend workflow on the friend repository, then resolves player ids to core players
 * through the player repository. A request is stored as pending with the sender as source. Only
 * its target may accept it, while deny removes whatever record links the two players.
 */
package com.sydalix.core.player.friend;

import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerRepository;

import java.util.List;
import java.util.Optional;

public class PlayerFriendSessionImpl implements PlayerFriendSession {

    @Service
    private PlayerFriendRepository playerFriendRepository;

    @Service
    private PlayerRepository playerRepository;

    @Override
    public void sendFriendRequest(ECPlayer sendingPlayer, ECPlayer targetPlayer) throws PlayerFriendException {

        if (sendingPlayer.equals(targetPlayer)) {
            throw new PlayerFriendException(I18n.getLabel("player.friend.cannot-friend-yourself"));
        }

        Optional<PlayerFriend> existingRecord = playerFriendRepository.findFriendRecordForTwoPlayers(sendingPlayer.getId(), targetPlayer.getId());

        // Any record in either direction blocks a new one, including a pending request, so a
        // repeat or reverse request while one is pending also gets the already-friends message.
        if (existingRecord.isPresent()) {
            throw new PlayerFriendException(I18n.getLabel("player.friend.already-friends"));
        }

        var newRecord = new PlayerFriend(sendingPlayer.getId(), targetPlayer.getId(), false);
        playerFriendRepository.add(newRecord);

        // Only the target is notified, with the sender's getIgn value passed to the label.
        targetPlayer.notify(I18n.getLabel("player.friend.request-received", sendingPlayer.getIgn()));
    }

    @Override
    public void acceptFriendRequest(ECPlayer player, ECPlayer playerToAccept) {

        // Finds the pending record sent to this player and throws NoSuchElementException when none exists.
        var request = playerFriendRepository.findFriendRecordForTwoPlayers(player.getId(), playerToAccept.getId())
                .filter(r -> r.getTargetPlayerId() == player.getId() && !r.isAccepted()).orElseThrow();

        // Changing the flag alone is not enough; save writes it back through the repository's
        // update.
        request.setAccepted(true);
        request.save();

        playerToAccept.notify(I18n.getLabel("player.friend.player-accepted-request", player.getIgn()));
    }

    @Override
    public void denyFriendRequest(ECPlayer player, ECPlayer playerToDeny) {

        // Unlike accept, there is no direction or accepted check: any record between the two,
        // pending either way or already accepted, is removed, and NoSuchElementException is thrown
        // when there is none.
        var request = playerFriendRepository.findFriendRecordForTwoPlayers(player.getId(), playerToDeny.getId()).orElseThrow();
        playerFriendRepository.remove(request);
    }

    @Override
    public List<CorePlayer> retrieveIncomingRequests(ECPlayer player) {

        var incoming = playerFriendRepository.findIncomingRequestsForPlayer(player.getId());
        var ids = incoming.stream().map(PlayerFriend::getSourcePlayerId).toList();

        return playerRepository.findByKeys(ids);
    }

    @Override
    public List<CorePlayer> retrievePlayersFriends(ECPlayer player) {

        var friends = playerFriendRepository.findAllFriendRecordsWithPlayer(player.getId());
        // Keeps accepted records and takes the other side of each; for player 7, record (7, 3)
        // yields 3 and record (4, 7) yields 4.
        var ids = friends.stream().filter(PlayerFriend::isAccepted).map(f -> player.getId() == f.getSourcePlayerId()
                ? f.getTargetPlayerId()
                : f.getSourcePlayerId()).toList();

        return playerRepository.findByKeys(ids);
    }
}
