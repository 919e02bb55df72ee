/*
 * Checks that entering a discover location's area makes the server send a title with the
 * location's name and a 50xp subtitle. It also checks that a DISCOVER_LOCATION_LOG row is written
 * and that the location's XP is added to the player's row. The location is inserted in SQL and the
 * module reloaded, and the test waits for the repository to hold it before the player joins.
 */
package com.sydalix.mod.discoverlocation;

import com.sydalix.cdi.Services;
import com.sydalix.core.discoverlocation.DiscoverLocationRepository;
import com.sydalix.dataload.DataLoadSender;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

class DiscoverLocationTest {

    @Test
    void walkingIntoALocationAnnouncesItLogsItAndGivesXp() throws InterruptedException {
        // The area is the square 5000..5100 by 5000..5100 with y 0..255, and XP_REWARD is 50.
        TestServer.sql("INSERT INTO DISCOVER_LOCATION (ID, PUBLISHED, NAME, IDENTIFIER, DESCRIPTION, WEIGHT, XP_REWARD, WORLD_AREA,"
                + " LAST_ADDRESS_COMPONENT, HIDE_FROM_ADDRESS, ANNOUNCE_DISCOVERY, SHOW_IN_COMPENDIUM, ENABLED)"
                + " VALUES (75101, 1, 'Willow Vale', 'willow-vale', 'A quiet vale', 1, 50,"
                + " '5000,5000;5100,5000;5100,5100;5000,5100|0,255|overworld', 0, 0, 1, 1, 1)");
        new DataLoadSender().sendModuleLoad(List.of("DISCOVER_LOCATIONS"));
        DiscoverLocationRepository repository = Services.getService(DiscoverLocationRepository.class);
        assertNotNull(TestServer.await(() -> repository.findByKeyIfExists(75101).isPresent() ? true : null));

        ServerPlayer player = TestServer.join("Explorer");
        Object playerId = TestServer.sql("SELECT ID FROM PLAYER WHERE IGN = ?", "Explorer");
        int xpBefore = (Integer) TestServer.sql("SELECT XP FROM PLAYER WHERE ID = ?", playerId);
        Thread.sleep(1100); // location checks run at most once a second; the join made one
        player.f_8906_.takeSent();
        // 5050,70,5050 lies inside that square and height range.
        player.m_6021_(5050, 70, 5050);
        assertNotNull(TestServer.await(() -> TestServer.sent(player).toString().contains("title Willow Vale") ? true : null),
                TestServer.sent(player).toString());
        assertNotNull(TestServer.await(() -> TestServer.sql("SELECT TIME_STAMP FROM DISCOVER_LOCATION_LOG WHERE LOCATION_ID = 75101 AND PLAYER_ID = ?", playerId)));
        // xpBefore + 50 matches the XP_REWARD of the inserted row.
        assertNotNull(TestServer.await(() -> (Integer) TestServer.sql("SELECT XP FROM PLAYER WHERE ID = ?", playerId) == xpBefore + 50 ? true : null));
        assertEquals(true, TestServer.sent(player).toString().contains("subtitle 50xp"));
    }
}
