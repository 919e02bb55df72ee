/*
 * Adds one enabled announcement row and reloads the module over the data-load sender. It waits
 * until the repository has rows, clears what the player has already been sent, runs the task
 * directly and expects the prefixed text in chat. The finally block removes the row and reloads
 * again, so later tests see the table as before.
 */
package com.sydalix.core.gameannouncement;

import com.sydalix.cdi.Services;
import com.sydalix.dataload.DataLoadSender;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertTrue;

/** The announcement task, run as its scheduler runs it, broadcasts a tip with the broadcast prefix. */
class GameAnnouncementTaskTest {

    @Test
    void taskBroadcastsAnAnnouncement() {
        ServerPlayer player = TestServer.join("Announce");
        // INSERT IGNORE keeps a rerun from failing when a row with ID 9601 is left over.
        TestServer.sql("INSERT IGNORE INTO GAME_ANNOUNCEMENT (ID, ENABLED, TEXT) VALUES (9601, TRUE, 'Brush your horse daily')");
        try {
            new DataLoadSender().sendModuleLoad(List.of("GAME_ANNOUNCEMENT"));
            // The lambda returns null while the repository is still empty and true once it holds
            // rows, so the wait ends only after the reload.
            TestServer.await(() -> Services.getService(GameAnnouncementRepository.class).findAll().isEmpty() ? null : true);
            // Clearing earlier packets keeps join messages out of the chat check below.
            player.f_8906_.takeSent();
            Services.getService(GameAnnouncementTask.class).execute();
            assertTrue(TestServer.awaitChat(player).contains("[Broadcast] Brush your horse daily"));
        } finally {
            TestServer.sql("DELETE FROM GAME_ANNOUNCEMENT WHERE ID = 9601");
            new DataLoadSender().sendModuleLoad(List.of("GAME_ANNOUNCEMENT"));
            TestServer.loader().leave(player);
        }
    }
}
