/*
 * Tests the navigator. One enabled and one disabled item are inserted, and the NAVIGATOR module is
 * reloaded until the enabled item's id is in the repository. /n must then open a menu that lists
 * only the enabled item. Sending the teleport packet with that id must report the teleport in chat
 * and move the player to the item's coordinate.
 */
package com.sydalix.mod.navigator;

import com.sydalix.cdi.Services;
import com.sydalix.core.navigator.NavigatorItemInfo;
import com.sydalix.core.navigator.NavigatorItemRepository;
import com.sydalix.dataload.DataLoadSender;
import com.sydalix.mod.packet.ClientBoundNavigatorOpenPacket;
import com.sydalix.mod.packet.ServerBoundNavigatorTPPacket;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class NavigatorTest {

    /**
     * Reads the packet's private items list by reflection and wraps any reflection failure in an
     * IllegalStateException, so callers need no checked exception.
     */
    @SuppressWarnings("unchecked")
    private static List<NavigatorItemInfo> items(ClientBoundNavigatorOpenPacket packet) {
        try {
            Field field = ClientBoundNavigatorOpenPacket.class.getDeclaredField("items");
            field.setAccessible(true);
            return (List<NavigatorItemInfo>) field.get(packet);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Test
    void navigatorListsEnabledItemsAndTeleportsToTheChosenOne() {
        // A random id keeps this row from clashing with rows left by earlier runs, and it is kept
        // for the teleport packet.
        UUID id = UUID.randomUUID();
        // The first and third values of the coordinate, 40.5 and -3.5, are what the player's
        // position is compared with after the teleport.
        TestServer.sql("INSERT INTO NAVIGATOR_ITEM (ID, ENABLED, NAME, DESCRIPTION, COORDINATE) VALUES (?, 1, 'Meadow', 'Open fields', '40.5,71.0,-3.5,overworld,90.0,0.0')", id.toString());
        // The disabled row is loaded along with the enabled one but must be kept out of the menu.
        TestServer.sql("INSERT INTO NAVIGATOR_ITEM (ID, ENABLED, NAME, DESCRIPTION, COORDINATE) VALUES (?, 0, 'Closed', 'Shut', '0,0,0,overworld,0,0')", UUID.randomUUID().toString());
        new DataLoadSender().sendModuleLoad(List.of("NAVIGATOR"));
        NavigatorItemRepository repository = Services.getService(NavigatorItemRepository.class);
        assertNotNull(TestServer.await(() -> repository.findAll().stream().anyMatch(i -> i.getId().equals(id)) ? true : null));

        ServerPlayer player = TestServer.join("NavigatorUser");
        TestServer.loader().type(player, "/n");
        ClientBoundNavigatorOpenPacket menu = TestServer.await(() -> TestServer.sent(player).stream()
                .filter(ClientBoundNavigatorOpenPacket.class::isInstance).map(ClientBoundNavigatorOpenPacket.class::cast).findFirst().orElse(null));
        assertNotNull(menu);
        List<String> names = items(menu).stream().map(NavigatorItemInfo::name).toList();
        // A single check covers both the presence of the enabled item and the absence of the
        // disabled one, and on failure it prints the names.
        assertTrue(names.contains("Meadow") && !names.contains("Closed"), names.toString());

        TestServer.send(player, new ServerBoundNavigatorTPPacket(id));
        assertTrue(TestServer.awaitChat(player).contains("Teleported to Meadow."), TestServer.chat(player).toString());
        assertEquals(40.5, player.m_20185_());
        assertEquals(-3.5, player.m_20189_());
    }
}
