/*
 * Checks /glow through commands typed by players holding or lacking the sydalix.glow node. Results
 * are read from server state by reflection: the glowing field on Entity, and the colour of the
 * scoreboard team each player is in.
 */
package com.sydalix.mod.glow;

import com.sydalix.testing.TestServer;

import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.node.Node;
import net.minecraft.ChatFormatting;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GlowCommandTest {

    private static void assertSaid(List<String> chat, String expected) {
        assertTrue(chat.contains(expected), chat.toString());
    }

    /**
     * Looks the field up on the given class rather than on the object's class, so fields declared
     * on a superclass such as Entity are found.
     */
    private static Object read(Class<?> type, String name, Object of) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(of);
    }

    private static boolean glowing(ServerPlayer player) throws ReflectiveOperationException {
        return (Boolean) read(Entity.class, "glowing", player);
    }

    /** The colour of the scoreboard team the player is in (which colours the glow), or null if in none. */
    private static Object glowColour(ServerPlayer player) throws ReflectiveOperationException {
        // Looks up the player's entry in the teamsByPlayer map of the player's scoreboard; no
        // entry means the player is in no team.
        Object team = ((Map<?, ?>) read(Scoreboard.class, "teamsByPlayer", player.m_36329_())).get(player.m_6302_());
        return team == null ? null : read(PlayerTeam.class, "color", team);
    }

    @Test
    void glowNeedsAccessAndAKnownColour() throws ReflectiveOperationException {
        ServerPlayer player = TestServer.join("Glower");
        // Without sydalix.glow the command is refused and the player does not glow.
        assertSaid(TestServer.type(player, "/glow red"), "You cannot use glow.");
        assertEquals(false, glowing(player));

        LuckPermsProvider.get().getUserManager().getUser(player.m_142081_()).data().add(Node.builder("sydalix.glow").build());
        // Even with the permission, an unknown colour name is rejected.
        assertSaid(TestServer.type(player, "/glow mauve"), "Invalid color.");
        assertSaid(TestServer.type(player, "/glow red"), "Glow set to red.");
        assertEquals(true, glowing(player));
        assertSaid(TestServer.type(player, "/glow off"), "Glow turned off.");
        assertEquals(false, glowing(player));
    }

    @Test
    void eachPlayerGlowsInTheirOwnColourUntilTurnedOff() throws ReflectiveOperationException {
        ServerPlayer ann = TestServer.join("GlowAnn");
        ServerPlayer ben = TestServer.join("GlowBen");
        for (ServerPlayer player : List.of(ann, ben)) {
            LuckPermsProvider.get().getUserManager().getUser(player.m_142081_()).data().add(Node.builder("sydalix.glow").build());
        }
        assertSaid(TestServer.type(ann, "/glow red"), "Glow set to red.");
        assertSaid(TestServer.type(ben, "/glow blue"), "Glow set to blue.");
        // Each player is in a team of their own colour, and turning glow off leaves Ann in no team
        // at all.
        assertEquals(ChatFormatting.RED, glowColour(ann));
        assertEquals(ChatFormatting.BLUE, glowColour(ben));
        assertSaid(TestServer.type(ann, "/glow off"), "Glow turned off.");
        assertNull(glowColour(ann));
    }
}
