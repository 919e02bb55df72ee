/*
 * Drives the /friend command among several joined players and checks both the chat each player
 * sees and the PLAYER_FRIEND row for the pair. A request stores a row from requester to target
 * whose ACCEPTED flag starts false. Accepting sets the flag to true and tells the requester, while
 * denying removes the row. The tests also show that only the target can accept, that a repeated
 * accept sends no second notice, and that the player search, filtered as requested here, lists a
 * friend only once accepted. Packets in the search test are found and read with HorseCareFixture's
 * packet and field helpers.
 */
package com.sydalix.mod.player.friend;

import com.sydalix.base.pagination.Page;
import com.sydalix.mod.packet.ClientBoundPlayerSearchMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundPlayerSearchMenuRequestPacket;
import com.sydalix.mod.player.search.PlayerSearchItem;
import com.sydalix.mod.player.search.PlayerSearchRequest;
import com.sydalix.testing.TestServer;

import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.node.Node;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.UUID;

import static com.sydalix.mod.horse.HorseCareFixture.field;
import static com.sydalix.mod.horse.HorseCareFixture.packet;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PlayerFriendTest {

    /**
     * Yields the ACCEPTED flag of the row from the first IGN to the second, or null when no such
     * row exists, which is how a denied request is detected.
     */
    private static final String RECORD = "SELECT ACCEPTED FROM PLAYER_FRIEND WHERE SOURCE_PLAYER_ID = (SELECT ID FROM PLAYER WHERE IGN = ?)"
            + " AND TARGET_PLAYER_ID = (SELECT ID FROM PLAYER WHERE IGN = ?)";

    /**
     * Fails with the whole chat as the message, so a missing line shows what was said instead.
     */
    private static void assertSaid(List<String> chat, String expected) {
        assertTrue(chat.contains(expected), chat.toString());
    }

    @Test
    void friendRequestIsNotifiedAndAcceptedOrDenied() {
        ServerPlayer anna = TestServer.join("FriendAnna");
        ServerPlayer ben = TestServer.join("FriendBen");
        ServerPlayer cara = TestServer.join("FriendCara");

        ben.f_8906_.takeSent();
        assertSaid(TestServer.type(anna, "/friend request FriendBen"), "Friend request sent to FriendBen.");
        // The target's notice arrives asynchronously, so it is polled rather than read once.
        assertNotNull(TestServer.await(() -> TestServer.chat(ben).contains("FriendAnna sent you a friend request.") ? true : null));
        // Sending a request alone leaves the row unaccepted.
        assertEquals(false, TestServer.sql(RECORD, "FriendAnna", "FriendBen"));
        // Ben asking Anna while her request to him is still pending is answered as already
        // friends, so the pending row blocks a request in the opposite direction too.
        assertSaid(TestServer.type(ben, "/friend request FriendAnna"), "You are already friends.");
        // A request to oneself is refused with its own message.
        assertSaid(TestServer.type(anna, "/friend request FriendAnna"), "You cannot friend yourself.");

        anna.f_8906_.takeSent();
        assertSaid(TestServer.type(ben, "/friend accept FriendAnna"), "Friend request accepted.");
        assertNotNull(TestServer.await(() -> TestServer.chat(anna).contains("FriendBen accepted your friend request.") ? true : null));
        // The flag is polled because the update may land after the chat reply.
        assertNotNull(TestServer.await(() -> Boolean.TRUE.equals(TestServer.sql(RECORD, "FriendAnna", "FriendBen")) ? true : null));

        assertSaid(TestServer.type(cara, "/friend request FriendBen"), "Friend request sent to FriendBen.");
        assertSaid(TestServer.type(ben, "/friend deny FriendCara"), "Friend request denied.");
        // Denial deletes the row, so RECORD returns null here rather than false.
        assertNotNull(TestServer.await(() -> TestServer.sql(RECORD, "FriendCara", "FriendBen") == null ? true : null));
    }

    @Test
    void onlyTheTargetAcceptsAPendingRequestAndOnlyOnce() {
        ServerPlayer dana = TestServer.join("FriendDana");
        ServerPlayer eli = TestServer.join("FriendEli");

        assertSaid(TestServer.type(dana, "/friend request FriendEli"), "Friend request sent to FriendEli.");
        eli.f_8906_.takeSent();
        // Dana is the requester, so her attempt to accept her own request must leave the row at
        // false and send Eli no notice.
        TestServer.type(dana, "/friend accept FriendEli");
        assertEquals(false, TestServer.sql(RECORD, "FriendDana", "FriendEli"));
        assertFalse(TestServer.chat(eli).contains("FriendDana accepted your friend request."), TestServer.chat(eli).toString());

        assertSaid(TestServer.type(eli, "/friend accept FriendDana"), "Friend request accepted.");
        assertNotNull(TestServer.await(() -> Boolean.TRUE.equals(TestServer.sql(RECORD, "FriendDana", "FriendEli")) ? true : null));
        assertNotNull(TestServer.await(() -> TestServer.chat(dana).contains("FriendEli accepted your friend request.") ? true : null));
        dana.f_8906_.takeSent();
        // Accepting an already accepted request again must not send Dana a second notice; her sent
        // packets were taken just before, so any new notice would show.
        TestServer.type(eli, "/friend accept FriendDana");
        assertFalse(TestServer.chat(dana).contains("FriendEli accepted your friend request."), TestServer.chat(dana).toString());
    }

    @Test
    void onlyAcceptedFriendsAreStarredInPlayerSearch() {
        ServerPlayer gus = TestServer.join("FriendGus");
        ServerPlayer hal = TestServer.join("FriendHal");
        // The sydalix.dev node lets Gus run the /dev search-players command used below.
        LuckPermsProvider.get().getUserManager().getUser(gus.m_142081_()).data().add(Node.builder("sydalix.dev").build());
        assertSaid(TestServer.type(gus, "/friend request FriendHal"), "Friend request sent to FriendHal.");
        gus.f_8906_.takeSent();
        TestServer.loader().type(gus, "/dev search-players");
        // The uuid from the menu packet identifies the open search prompt; each later request
        // sends it back so the server answers for the same menu.
        UUID prompt = field(packet(gus, ClientBoundPlayerSearchMenuOpenPacket.class), "uuid");

        gus.f_8906_.takeSent();
        // With only a pending request between them, this search for "Friend" with its last request
        // flag set to true returns an empty page, so a pending request does not make Hal appear.
        TestServer.send(gus, new ServerBoundPlayerSearchMenuRequestPacket(prompt, new PlayerSearchRequest("Friend", false, true), 1));
        Page<PlayerSearchItem, ?, ?> pending = field(packet(gus, ClientBoundPlayerSearchMenuOpenPacket.class), "page");
        assertEquals(List.of(), pending.getItems());

        assertSaid(TestServer.type(hal, "/friend accept FriendGus"), "Friend request accepted.");
        gus.f_8906_.takeSent();
        // The same request is sent after Hal accepts, so the only change between the two searches
        // is the accepted flag.
        TestServer.send(gus, new ServerBoundPlayerSearchMenuRequestPacket(prompt, new PlayerSearchRequest("Friend", false, true), 1));
        Page<PlayerSearchItem, ?, ?> accepted = field(packet(gus, ClientBoundPlayerSearchMenuOpenPacket.class), "page");
        // After acceptance the page lists exactly FriendHal.
        assertEquals(List.of("FriendHal"), accepted.getItems().stream().map(i -> i.player().ign()).toList());
    }
}
