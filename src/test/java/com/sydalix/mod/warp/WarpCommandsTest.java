/*
 * Exercises the warp commands through typed lines: creating a warp at the player's position,
 * travelling to it, then editing, deleting and refusing warps. Each result is checked both in the
 * chat reply and in the WARP table. Permission comes from the wildcard node sydalix.warps.*
 * granted per player through LuckPerms.
 */
package com.sydalix.mod.warp;

import com.sydalix.testing.TestServer;

import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.node.Node;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class WarpCommandsTest {

    private static void grant(ServerPlayer player, String permission) {
        LuckPermsProvider.get().getUserManager().getUser(player.m_142081_()).data().add(Node.builder(permission).build());
    }

    /**
     * The chat list is the failure message, so a failing assertion shows every line the player
     * got.
     */
    private static void assertSaid(List<String> chat, String expected) {
        assertTrue(chat.contains(expected), chat.toString());
    }

    @Test
    void setWarpThenWarpTeleportsThereAndRecordsTheUse() {
        ServerPlayer player = TestServer.join("Warper");
        grant(player, "sydalix.warps.*");
        player.m_6021_(11.5, 70, -20.5);
        // Everything after the warp name is the description, stored as 'The old stable yard'.
        assertSaid(TestServer.type(player, "/set-warp stable The old stable yard"), "Warp created.");
        assertEquals("The old stable yard", TestServer.sql("SELECT DESCRIPTION FROM WARP WHERE NAME = ?", "stable"));

        // Moved far away first, so matching coordinates after /warp show the teleport happened.
        player.m_6021_(500, 80, 500);
        assertSaid(TestServer.type(player, "/warp stable"), "Going to stable...");
        // Only x and z are compared; the height is not asserted.
        assertEquals(11.5, player.m_20185_());
        assertEquals(-20.5, player.m_20189_());
        Object playerId = TestServer.sql("SELECT ID FROM PLAYER WHERE IGN = ?", "Warper");
        // Using a warp records the user's PLAYER row ID as the last user.
        assertEquals(playerId, TestServer.sql("SELECT LAST_USED_BY_PLAYER_ID FROM WARP WHERE NAME = ?", "stable"));
    }

    @Test
    void manageWarpsChangesTheRowAndRefusesUnknownTakenOrUnpermitted() {
        ServerPlayer admin = TestServer.join("WarpAdmin");
        grant(admin, "sydalix.warps.*");
        admin.m_6021_(1, 65, 2);
        assertSaid(TestServer.type(admin, "/set-warp gate Gate"), "Warp created.");
        // Names are unique: a second /set-warp gate is refused.
        assertSaid(TestServer.type(admin, "/set-warp gate Again"), "A warp with that name already exists.");
        assertSaid(TestServer.type(admin, "/set-warp-description gate The north gate"), "Warp description updated.");
        assertEquals("The north gate", TestServer.sql("SELECT DESCRIPTION FROM WARP WHERE NAME = ?", "gate"));
        admin.m_6021_(7, 66, 8);
        assertSaid(TestServer.type(admin, "/set-warp-location gate"), "Warp location updated.");
        // LOCATION is a comma-separated string beginning x,y,z as doubles; only that prefix is
        // checked, so any later fields may hold anything.
        assertTrue(((String) TestServer.sql("SELECT LOCATION FROM WARP WHERE NAME = ?", "gate")).startsWith("7.0,66.0,8.0,"));

        ServerPlayer guest = TestServer.join("WarpGuest");
        // The guest holds no warps node, so even an existing warp is refused.
        assertSaid(TestServer.type(guest, "/warp gate"), "You do not have permission.");
        assertSaid(TestServer.type(admin, "/warp nowhere"), "Warp nowhere not found.");

        assertSaid(TestServer.type(admin, "/delete-warp gate"), "Warp deleted.");
        assertNull(TestServer.sql("SELECT ID FROM WARP WHERE NAME = ?", "gate"));
        // The row is gone after the first delete, so the second one gives the not-found reply.
        assertSaid(TestServer.type(admin, "/delete-warp gate"), "Warp gate not found.");
        assertNotNull(admin);
    }
}
