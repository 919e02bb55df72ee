/*
 * Verifies that when a second account joins from the same address as an online holder of the
 * ip-check node, that holder gets an alert naming the address and listing both accounts as online;
 * both players are made to leave at the end.
 */
package com.sydalix.mod.ipcheck;

import com.sydalix.testing.TestServer;

import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.node.Node;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertTrue;

/** A join from an address other accounts used is reported to the ip-check holders. */
class IPCheckListenerTest {

    @Test
    void sharedAddressIsReportedToStaff() {
        ServerPlayer staff = TestServer.join("IpStaff");
        LuckPermsProvider.get().getUserManager().getUser(staff.m_142081_()).data().add(Node.builder("sydalix.ip-check").build());

        // Earlier chat is taken from the staff player first, so the awaited lines come from the
        // alt's join.
        staff.f_8906_.takeSent();
        ServerPlayer alt = TestServer.join("IpAlt");
        List<String> alert = TestServer.awaitChat(staff);
        assertTrue(alert.stream().anyMatch(line -> line.startsWith("IP Check") && line.contains("IP Address: 127.0.0.1")
                && line.contains(" - IpAlt (Online)") && line.contains(" - IpStaff (Online)")), alert.toString());
        TestServer.loader().leave(alt);
        TestServer.loader().leave(staff);
    }
}
