/*
 * Checks that both the /menu command and the server-bound menu packet open the main menu for the
 * player. The menu packet must carry the support and wiki URLs from SupportSettings and some
 * player context info. awaitMenu polls the sent packets, and field reads private packet fields by
 * reflection.
 */
package com.sydalix.mod.menu;

import com.sydalix.mod.packet.ClientBoundMainMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundOpenServerMenuPacket;
import com.sydalix.mod.support.SupportSettings;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

class MainMenuTest {

    /**
     * Returns the first main menu packet in the sent list, and fails with the full sent list if
     * none arrives.
     */
    private static ClientBoundMainMenuOpenPacket awaitMenu(ServerPlayer player) {
        ClientBoundMainMenuOpenPacket menu = TestServer.await(() -> TestServer.sent(player).stream()
                .filter(ClientBoundMainMenuOpenPacket.class::isInstance).map(ClientBoundMainMenuOpenPacket.class::cast).findFirst().orElse(null));
        assertNotNull(menu, TestServer.sent(player).toString());
        return menu;
    }

    private static Object field(Object object, String name) throws ReflectiveOperationException {
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    @Test
    void menuCommandAndMenuKeyOpenTheMainMenuWithTheSupportLinks() throws ReflectiveOperationException {
        ServerPlayer player = TestServer.join("Menu");
        player.f_8906_.takeSent();
        TestServer.loader().type(player, "/menu");
        ClientBoundMainMenuOpenPacket menu = awaitMenu(player);
        assertEquals(SupportSettings.getSupportUrl(), field(menu, "supportUrl"));
        assertEquals(SupportSettings.getWikiUrl(), field(menu, "wikiUrl"));
        assertNotNull(field(menu, "playerContextInfo"));

        // Earlier packets are taken first, so the second awaitMenu can only pass on a menu opened
        // by the packet.
        player.f_8906_.takeSent();
        TestServer.send(player, new ServerBoundOpenServerMenuPacket());
        awaitMenu(player);
    }
}
