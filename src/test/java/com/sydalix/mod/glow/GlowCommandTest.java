package com.sydalix.mod.glow;

import com.sydalix.testing.TestServer;

import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.node.Node;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GlowCommandTest {

    private static void assertSaid(List<String> chat, String expected) {
        assertTrue(chat.contains(expected), chat.toString());
    }

    private static boolean glowing(ServerPlayer player) throws ReflectiveOperationException {
        Field field = Entity.class.getDeclaredField("glowing");
        field.setAccessible(true);
        return (Boolean) field.get(player);
    }

    @Test
    void glowNeedsAccessAndAKnownColour() throws ReflectiveOperationException {
        ServerPlayer player = TestServer.join("t5Glower");
        assertSaid(TestServer.type(player, "/glow red"), "You cannot use glow.");
        assertEquals(false, glowing(player));

        LuckPermsProvider.get().getUserManager().getUser(player.m_142081_()).data().add(Node.builder("sydalix.glow").build());
        assertSaid(TestServer.type(player, "/glow t5mauve"), "Invalid color.");
        assertSaid(TestServer.type(player, "/glow red"), "Glow set to red.");
        assertEquals(true, glowing(player));
        assertSaid(TestServer.type(player, "/glow off"), "Glow turned off.");
        assertEquals(false, glowing(player));
    }
}
