/*
 * Checks that XP given by an admin command ranks a player up and reaches their progress bar, the
 * PLAYER row and the progression menu. It also checks that taking more XP than the player holds is
 * refused. A temporary rank is inserted and the RANKS module reloaded around the test, and the
 * helpers wait for a packet type and read private packet fields.
 */
package com.sydalix.mod.player.progression;

import com.sydalix.dataload.DataLoadSender;
import com.sydalix.mod.packet.ClientBoundPlayerProgressionMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundProgressBarUpdatePacket;
import com.sydalix.mod.packet.ServerBoundPlayerProgressionMenuOpenPacket;
import com.sydalix.testing.TestServer;

import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.node.Node;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ProgressionTest {

    /**
     * Returns the first sent packet of the given type once one appears, and fails with the sent
     * list if none does.
     */
    private static <T> T awaitSent(ServerPlayer player, Class<T> type) {
        T packet = TestServer.await(() -> TestServer.sent(player).stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null));
        assertNotNull(packet, TestServer.sent(player).toString());
        return packet;
    }

    private static Object field(Object object, String name) throws ReflectiveOperationException {
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    @Test
    void givenXpRanksThePlayerUpAndShowsInTheProgressBarAndMenu() throws Exception {
        ServerPlayer admin = TestServer.join("RankAdmin");
        // The admin gets every sydalix.xp permission, so both xp-admin subcommands below are
        // allowed.
        LuckPermsProvider.get().getUserManager().getUser(admin.m_142081_()).data().add(Node.builder("sydalix.xp.*").build());
        ServerPlayer player = TestServer.join("Climber");
        // Champion needs 900000 XP. Giving 900050 puts the player 50 past it, so the rank-up
        // message must follow.
        TestServer.sql("INSERT INTO PLAYER_RANK (ID, NAME, XP_THRESHOLD, COLOR, MAX_HORSES) VALUES (75101, 'Champion', 900000, -1, 9)");
        new DataLoadSender().sendModuleLoad(List.of("RANKS"));
        try {
            // No check confirms that the rank reload has arrived, so a one-second pause comes
            // before XP is given.
            Thread.sleep(1000);
            player.f_8906_.takeSent();
            List<String> given = TestServer.type(admin, "/xp-admin give Climber 900050");
            // The reply formats the amount with grouping, as 900,050.
            assertTrue(given.contains("Gave 900,050 XP to Climber."), given.toString());
            assertNotNull(TestServer.await(() -> TestServer.chat(player).contains("You ranked up to Champion!") ? true : null), TestServer.sent(player).toString());
            awaitSent(player, ClientBoundProgressBarUpdatePacket.class);
            assertNotNull(TestServer.await(() -> Integer.valueOf(900050).equals(TestServer.sql("SELECT XP FROM PLAYER WHERE IGN = ?", "Climber")) ? true : null));

            // Taking 999999999 is more than the 900050 held, so the command is refused.
            List<String> refused = TestServer.type(admin, "/xp-admin take Climber 999999999");
            assertTrue(refused.contains("Climber does not have enough XP."), refused.toString());

            player.f_8906_.takeSent();
            TestServer.loader().type(player, "/progression");
            // The menu must report the stored 900050 XP. It is then opened a second time by packet
            // instead of by command.
            assertEquals(900050, field(awaitSent(player, ClientBoundPlayerProgressionMenuOpenPacket.class), "playerXp"));
            player.f_8906_.takeSent();
            TestServer.send(player, new ServerBoundPlayerProgressionMenuOpenPacket());
            awaitSent(player, ClientBoundPlayerProgressionMenuOpenPacket.class);
        } finally {
            // The rank is removed and the module reloaded even on failure, so Champion does not
            // remain for other tests.
            TestServer.sql("DELETE FROM PLAYER_RANK WHERE ID = 75101");
            new DataLoadSender().sendModuleLoad(List.of("RANKS"));
        }
    }
}
