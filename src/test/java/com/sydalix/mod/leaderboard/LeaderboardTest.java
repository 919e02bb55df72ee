/*
 * Tests leaderboards reached through an NPC. Rows for one NPC, two boards linked to it and two
 * entries on the descending board are inserted, and the NPCS and LEADERBOARD modules are reloaded.
 * A new player right-clicks the NPC by packet and must receive a list screen with both boards.
 * Opening the jump board must then return it ranked best first. Packets are found by polling the
 * player's sent list, and their private fields are read by reflection.
 */
package com.sydalix.mod.leaderboard;

import com.sydalix.base.ClickType;
import com.sydalix.cdi.Services;
import com.sydalix.core.leaderboard.LeaderboardInfo;
import com.sydalix.core.leaderboard.LeaderboardRepository;
import com.sydalix.core.npc.NPCRepository;
import com.sydalix.core.leaderboard.LeaderboardSimpleInfo;
import com.sydalix.dataload.DataLoadSender;
import com.sydalix.mod.packet.ClientBoundLeaderboardListScreenOpenPacket;
import com.sydalix.mod.packet.ClientBoundLeaderboardScreenOpenPacket;
import com.sydalix.mod.packet.ServerBoundLeaderboardOpenPacket;
import com.sydalix.mod.packet.ServerBoundNPCInteractEventPacket;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

class LeaderboardTest {

    /**
     * Polls the player's sent packets for the first one of the given type; on timeout the
     * assertion message shows everything that was sent.
     */
    private static <T> T awaitSent(ServerPlayer player, Class<T> type) {
        T packet = TestServer.await(() -> TestServer.sent(player).stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null));
        assertNotNull(packet, TestServer.sent(player).toString());
        return packet;
    }

    /**
     * Uses getDeclaredField on the object's own class, so only fields declared by the packet class
     * itself are found, not inherited ones.
     */
    private static Object field(Object object, String name) throws ReflectiveOperationException {
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    @Test
    @SuppressWarnings("unchecked")
    void npcListsItsLeaderboardsAndOneOpensRankedBestFirst() throws ReflectiveOperationException {
        TestServer.join("Racer");
        TestServer.join("Jumper");
        TestServer.sql("INSERT INTO NPC (ID, PUBLISHED, NAME, LOCATION, HIDDEN, BODY_TYPE, SKIN_TEXTURE, FREEZE, ENABLED) VALUES (75121, 1, 'Steward', '0.0,70.0,0.0,overworld,0.0,0.0', 1, 'CLASSIC', '', 1, 1)");
        TestServer.sql("INSERT INTO LEADERBOARD (ID, NAME, IDENTIFIER, DESCRIPTION, DIRECTION, SCORE_LABEL) VALUES"
                + " (75101, 'Fastest lap', 'lap', 'Seconds', 'ASCENDING', 'Time'), (75102, 'Highest jump', 'jump', 'Metres', 'DESCENDING', 'Height')");
        TestServer.sql("INSERT INTO LEADERBOARD_NPC (LEADERBOARD_ID, NPC_ID) VALUES (75101, 75121), (75102, 75121)");
        long now = System.currentTimeMillis();
        // On the DESCENDING board Jumper's 1.8 beats Racer's 1.2, so the expected order is Jumper
        // then Racer; both entries share the current time as their timestamp.
        TestServer.sql("INSERT INTO LEADERBOARD_ENTRY (LEADERBOARD_ID, PLAYER_ID, ENTRY_VALUE, TIME_STAMP) VALUES"
                + " (75102, (SELECT ID FROM PLAYER WHERE IGN = 'Racer'), 1.2, ?), (75102, (SELECT ID FROM PLAYER WHERE IGN = 'Jumper'), 1.8, ?)", now, now);
        new DataLoadSender().sendModuleLoad(List.of("NPCS", "LEADERBOARD"));
        // Waits until both the board and the NPC are in their repositories, which the interact and
        // open packets below rely on.
        assertNotNull(TestServer.await(() -> Services.getService(LeaderboardRepository.class).findByKeyIfExists(75102).isPresent()
                && Services.getService(NPCRepository.class).findByKeyIfExists(75121).isPresent() ? true : null));

        ServerPlayer player = TestServer.join("Spectator");
        TestServer.send(player, new ServerBoundNPCInteractEventPacket(75121, ClickType.RIGHT));
        List<LeaderboardSimpleInfo> boards = (List<LeaderboardSimpleInfo>) field(awaitSent(player, ClientBoundLeaderboardListScreenOpenPacket.class), "leaderboards");
        assertEquals(2, boards.size(), boards.toString());

        // Earlier packets are taken before the board is opened, so the search finds the board
        // screen and not a packet from the list step.
        player.f_8906_.takeSent();
        TestServer.send(player, new ServerBoundLeaderboardOpenPacket(75102));
        LeaderboardInfo board = (LeaderboardInfo) field(awaitSent(player, ClientBoundLeaderboardScreenOpenPacket.class), "leaderboardInfo");
        assertEquals("Highest jump", board.name());
        assertEquals(List.of("Jumper", "Racer"), board.entries().stream().map(e -> e.player().ign()).toList());
        // The best entry is at position 1, so positions count from one.
        assertEquals(1, board.entries().get(0).position());
    }
}
