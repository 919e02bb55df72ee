/*
 * Types the support, wiki and apply commands as a joined player. Each time, it compares the
 * address in the resulting open-URL packet with the value the settings classes return.
 */
package com.sydalix.mod.support;

import com.sydalix.core.apply.ApplySettings;
import com.sydalix.mod.packet.ClientBoundOpenUrlPacket;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SupportLinksTest {

    /** The player types the command; returns the address the client is told to open. */
    private static String urlOpened(ServerPlayer player, String command) {
        // Old packets are cleared so that the URL packet found afterwards answers this command.
        player.f_8906_.takeSent();
        TestServer.loader().type(player, command);
        ClientBoundOpenUrlPacket packet = TestServer.await(() -> TestServer.sent(player).stream()
                .filter(ClientBoundOpenUrlPacket.class::isInstance).map(ClientBoundOpenUrlPacket.class::cast).findFirst().orElse(null));
        assertNotNull(packet, TestServer.sent(player).toString());
        try {
            // The address is read from the packet's private url field by reflection. A reflection
            // failure becomes an IllegalStateException, so callers declare no checked exception.
            Field field = ClientBoundOpenUrlPacket.class.getDeclaredField("url");
            field.setAccessible(true);
            return (String) field.get(packet);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Test
    void supportAndWikiOpenTheirConfiguredAddresses() {
        ServerPlayer player = TestServer.join("Helpless");
        assertEquals(SupportSettings.getSupportUrl(), urlOpened(player, "/support"));
        assertEquals(SupportSettings.getWikiUrl(), urlOpened(player, "/wiki"));
    }

    @Test
    void applyOpensTheLinkForAKnownIdentifierOnly() {
        ServerPlayer player = TestServer.join("Applicant");
        // A known identifier such as STAFF must open the address the apply settings hold for it.
        assertEquals(ApplySettings.getStaffApplyUrl(), urlOpened(player, "/apply STAFF"));
        // An identifier with no configured link must be answered in chat with the no-link line.
        List<String> chat = TestServer.type(player, "/apply nothing");
        assertTrue(chat.contains("No application link is set."), chat.toString());
    }
}
