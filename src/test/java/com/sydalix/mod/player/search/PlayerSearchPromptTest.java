/*
 * Checks the player search prompt from opening to choice. A command opens the menu, a request
 * packet filters players by name, and a select packet returns the chosen player into chat. The
 * uuid from the first menu packet ties every later request to that prompt. The helpers wait for a
 * menu packet and read its private fields.
 */
package com.sydalix.mod.player.search;

import com.sydalix.base.pagination.Page;
import com.sydalix.mod.packet.ClientBoundPlayerSearchMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundPlayerSearchMenuRequestPacket;
import com.sydalix.mod.packet.ServerBoundPlayerSearchMenuSelectPacket;
import com.sydalix.testing.TestServer;

import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.node.Node;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PlayerSearchPromptTest {

    /**
     * Finds the first search menu packet sent to the player, failing with the sent list if none
     * appears.
     */
    private static ClientBoundPlayerSearchMenuOpenPacket awaitMenu(ServerPlayer player) {
        ClientBoundPlayerSearchMenuOpenPacket packet = TestServer.await(() -> TestServer.sent(player).stream()
                .filter(ClientBoundPlayerSearchMenuOpenPacket.class::isInstance).map(ClientBoundPlayerSearchMenuOpenPacket.class::cast).findFirst().orElse(null));
        assertNotNull(packet, TestServer.sent(player).toString());
        return packet;
    }

    private static Object field(Object object, String name) throws ReflectiveOperationException {
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    @Test
    @SuppressWarnings("unchecked")
    void searchPromptFiltersPlayersAndReturnsTheChosenOne() throws ReflectiveOperationException {
        ServerPlayer player = TestServer.join("Seeker");
        TestServer.join("Hidden");
        // The sydalix.dev node lets the player run /dev search-players.
        LuckPermsProvider.get().getUserManager().getUser(player.m_142081_()).data().add(Node.builder("sydalix.dev").build());
        player.f_8906_.takeSent();
        TestServer.loader().type(player, "/dev search-players");
        // This uuid identifies the open prompt. The request and select packets below both carry
        // it.
        UUID prompt = (UUID) field(awaitMenu(player), "uuid");

        player.f_8906_.takeSent();
        // The partial name Hidd is requested for page 1, and the result must list Hidden only.
        TestServer.send(player, new ServerBoundPlayerSearchMenuRequestPacket(prompt, new PlayerSearchRequest("Hidd", true, false), 1));
        // The page is read through a private field, and the unchecked cast is why the warning is
        // suppressed.
        List<PlayerSearchItem> found = ((Page<PlayerSearchItem, ?, ?>) field(awaitMenu(player), "page")).getItems();
        assertEquals(List.of("Hidden"), found.stream().map(i -> i.player().ign()).toList());

        player.f_8906_.takeSent();
        // The chosen player is selected by database id. The prompt then writes that player's name
        // into chat.
        TestServer.send(player, new ServerBoundPlayerSearchMenuSelectPacket(prompt, found.get(0).player().id()));
        List<String> chat = TestServer.awaitChat(player);
        assertTrue(chat.contains("Hidden"), chat.toString());
    }
}
