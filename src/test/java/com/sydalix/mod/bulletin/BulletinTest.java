/*
 * Inserts three bulletins published 2,000,000 ms ago, 1,000,000 ms ago and one day ahead. It then
 * reloads the BULLETINS module through DataLoadSender and waits until the repository holds the
 * future one. A new player is stepped through shown bulletins with next packets up to 75101, after
 * which 75102 must follow. BULLETIN_PLAYER is polled for the seen rows. The finally block deletes
 * the three rows and reloads the module again.
 */
package com.sydalix.mod.bulletin;

import com.sydalix.cdi.Services;
import com.sydalix.core.bulletin.BulletinInfo;
import com.sydalix.core.bulletin.BulletinRepository;
import com.sydalix.dataload.DataLoadSender;
import com.sydalix.mod.packet.ClientBoundShowBulletinPacket;
import com.sydalix.mod.packet.ServerBoundBulletinClosedPacket;
import com.sydalix.mod.packet.ServerBoundBulletinNextPacket;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

class BulletinTest {

    /**
     * The subquery finds the player id by IGN; the count is 1 once that player has seen the
     * bulletin.
     */
    private static final String SEEN = "SELECT COUNT(*) FROM BULLETIN_PLAYER WHERE BULLETIN_ID = ? AND PLAYER_ID = (SELECT ID FROM PLAYER WHERE IGN = ?)";

    /**
     * Waits for the first show packet, failing with the sent list, and reads its private bulletin
     * field by reflection.
     */
    private static BulletinInfo shown(ServerPlayer player) throws ReflectiveOperationException {
        ClientBoundShowBulletinPacket packet = TestServer.await(() -> TestServer.sent(player).stream()
                .filter(ClientBoundShowBulletinPacket.class::isInstance).map(ClientBoundShowBulletinPacket.class::cast).findFirst().orElse(null));
        assertNotNull(packet, TestServer.sent(player).toString());
        Field field = ClientBoundShowBulletinPacket.class.getDeclaredField("bulletin");
        field.setAccessible(true);
        return (BulletinInfo) field.get(packet);
    }

    @Test
    void joiningShowsUnseenBulletinsInTurnAndRemembersWhatWasSeen() throws ReflectiveOperationException {
        long now = System.currentTimeMillis();
        TestServer.sql("INSERT INTO BULLETIN (ID, TITLE, TEXT, PUBLISH_TIME) VALUES (75101, 'Old news', 'First', ?), (75102, 'New news', 'Second', ?), (75103, 'Future news', 'Later', ?)",
                now - 2_000_000, now - 1_000_000, now + 86_400_000);
        try {
            new DataLoadSender().sendModuleLoad(List.of("BULLETINS"));
            // The last inserted bulletin being present in the repository is taken as the sign that
            // the reload is done.
            assertNotNull(TestServer.await(() -> Services.getService(BulletinRepository.class).findByKeyIfExists(75103).isPresent() ? true : null));
            // Bulletins published by other tests come first: a new player is shown each, oldest first.
            ServerPlayer player = TestServer.join("Newsreader");
            BulletinInfo bulletin = shown(player);
            // Other tests' bulletins are skipped with next packets. If 75101 never comes, shown's
            // assertNotNull fails the test.
            while (bulletin.id() != 75101) {
                player.f_8906_.takeSent();
                TestServer.send(player, new ServerBoundBulletinNextPacket(bulletin.id()));
                bulletin = shown(player);
            }
            player.f_8906_.takeSent();
            TestServer.send(player, new ServerBoundBulletinNextPacket(75101));
            // Asking for the next bulletin after 75101 must show 75102. The future-dated 75103 is
            // never reached before it.
            assertEquals("New news", shown(player).title());
            // Moving on from 75101 records it as seen.
            assertNotNull(TestServer.await(() -> Long.valueOf(1).equals(TestServer.sql(SEEN, 75101, "Newsreader")) ? true : null));

            TestServer.loader().send(player, new ServerBoundBulletinClosedPacket(75102));
            // Closing 75102 records it as seen as well.
            assertNotNull(TestServer.await(() -> Long.valueOf(1).equals(TestServer.sql(SEEN, 75102, "Newsreader")) ? true : null));
            player.f_8906_.takeSent();
            TestServer.loader().type(player, "/bulletin");
            // /bulletin still shows 75102 after it was marked seen.
            assertEquals("New news", shown(player).title());
        } finally {
            TestServer.sql("DELETE FROM BULLETIN WHERE ID IN (75101, 75102, 75103)");
            new DataLoadSender().sendModuleLoad(List.of("BULLETINS"));
        }
    }
}
