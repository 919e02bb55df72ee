/*
 * Checks the profile screen three ways: the own profile through /profile, a named online player's
 * profile through /profile with a name, and the own profile through the menu packet. awaitProfile
 * finds the first profile-screen packet sent to the player and reads its private playerProfileInfo
 * field.
 */
package com.sydalix.mod.player.profile;

import com.sydalix.core.player.profile.PlayerProfileInfo;
import com.sydalix.mod.packet.ClientBoundPlayerProfileScreenOpenPacket;
import com.sydalix.mod.packet.ServerBoundShowProfileMenuPacket;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

class ProfileTest {

    private static PlayerProfileInfo awaitProfile(ServerPlayer player) throws ReflectiveOperationException {
        ClientBoundPlayerProfileScreenOpenPacket packet = TestServer.await(() -> TestServer.sent(player).stream()
                .filter(ClientBoundPlayerProfileScreenOpenPacket.class::isInstance).map(ClientBoundPlayerProfileScreenOpenPacket.class::cast).findFirst().orElse(null));
        assertNotNull(packet, TestServer.sent(player).toString());
        Field field = ClientBoundPlayerProfileScreenOpenPacket.class.getDeclaredField("playerProfileInfo");
        field.setAccessible(true);
        return (PlayerProfileInfo) field.get(packet);
    }

    @Test
    void profileShowsOwnOrNamedPlayersProfile() throws ReflectiveOperationException {
        ServerPlayer player = TestServer.join("Profiler");
        TestServer.join("Profiled");
        // Packets are taken before each command, so the first profile packet found belongs to that
        // command.
        player.f_8906_.takeSent();
        TestServer.loader().type(player, "/profile");
        PlayerProfileInfo own = awaitProfile(player);
        assertEquals("Profiler", own.player().ign());
        // A freshly joined player's rank is expected to be Newcomer.
        assertEquals("Newcomer", own.rank());

        player.f_8906_.takeSent();
        TestServer.loader().type(player, "/profile Profiled");
        PlayerProfileInfo other = awaitProfile(player);
        assertEquals("Profiled", other.player().ign());
        // Profiled joined above and is still online, so onlineNow must be true.
        assertEquals(true, other.onlineNow());

        // Sent without arguments, the menu packet must open the sender's own profile.
        TestServer.send(player, new ServerBoundShowProfileMenuPacket());
        assertEquals("Profiler", awaitProfile(player).player().ign());
    }
}
