/*
 * Uses three players: two granted the staff chat permission through LuckPerms, and one guest. It
 * checks which of them receive staff lines, first from /sc with a message, then from /sc used as
 * an on/off toggle.
 */
package com.sydalix.mod.staffchat;

import com.sydalix.testing.TestServer;

import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.node.Node;
import net.minecraft.network.protocol.game.ClientboundTabListPacket;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** /sc with a message, /sc as a toggle diverting normal chat, and who sees the staff lines. */
class StaffChatTest {

    @Test
    void staffChatReachesOnlyStaffAndTheToggleDivertsChat() {
        ServerPlayer first = staff("ScFirst");
        ServerPlayer second = staff("ScSecond");
        ServerPlayer guest = TestServer.join("ScGuest");
        // The guest's packets are cleared here, so anything the guest is sent afterwards comes
        // from the staff chat steps.
        guest.f_8906_.takeSent();

        TestServer.type(first, "/sc meeting at the barn");
        assertTrue(TestServer.awaitChat(second).contains("[Staff] ScFirst: meeting at the barn"));
        assertTrue(TestServer.chat(guest).isEmpty(), TestServer.chat(guest).toString());

        assertEquals(List.of("Staff chat on."), TestServer.type(first, "/sc"));
        second.f_8906_.takeSent();
        // With the toggle on, a plain chat line must reach the other staff member as a staff line.
        TestServer.type(first, "toggled line");
        assertTrue(TestServer.awaitChat(second).contains("[Staff] ScFirst: toggled line"));
        // While the toggle is on, the guest may have been sent tab list packets only, so no chat
        // reached them.
        assertTrue(TestServer.sent(guest).stream().allMatch(ClientboundTabListPacket.class::isInstance), TestServer.sent(guest).toString());
        assertEquals(List.of("Staff chat off."), TestServer.type(first, "/sc"));

        List<String> refused = TestServer.type(guest, "/sc sneaky");
        // The guest lacks the permission, so whatever reply comes back must not contain the
        // message text.
        assertTrue(refused.stream().noneMatch(line -> line.contains("sneaky")), refused.toString());
        TestServer.loader().leave(guest);
    }

    private static ServerPlayer staff(String name) {
        ServerPlayer player = TestServer.join(name);
        LuckPermsProvider.get().getUserManager().getUser(player.m_142081_()).data().add(Node.builder("sydalix.staff.chat").build());
        return player;
    }
}
