/*
 * RepTarget joins and then leaves, Reporter reports RepTarget, and the test reads the stored row
 * by both names and the message, then waits for the player_report_added event.
 */
package com.sydalix.mod.playerreport;

import com.sydalix.redis.RedisChannelSubscription;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** /report: the report row and its event for the staff tools; an unknown name is refused. */
class PlayerReportCommandTest {

    @Test
    void reportIsStoredAndPosted() {
        // CopyOnWriteArrayList lets the subscriber add events while await reads the list.
        List<String> events = new CopyOnWriteArrayList<>();
        new RedisChannelSubscription<String>("event_bus").subscribe(events::add);
        // The join and leave leave a PLAYER row for RepTarget while RepTarget is offline, so the
        // report names a player who is not online.
        TestServer.loader().leave(TestServer.join("RepTarget"));
        ServerPlayer reporter = TestServer.join("Reporter");

        List<String> answer = TestServer.type(reporter, "/report RepTarget rude in chat");
        Object reportId = TestServer.sql("SELECT R.ID FROM PLAYER_REPORT R JOIN PLAYER T ON T.ID = R.REPORTED_PLAYER_ID"
                + " JOIN PLAYER S ON S.ID = R.REPORTER_ID WHERE T.IGN = 'RepTarget' AND S.IGN = 'Reporter' AND R.MESSAGE = 'rude in chat'");
        assertNotNull(reportId);
        // The reply must carry the id of the stored row, so the row is looked up before the reply
        // is checked.
        assertTrue(answer.contains("Report #" + reportId + " about RepTarget created."), answer.toString());
        assertNotNull(TestServer.await(() -> events.contains("player_report_added") ? true : null));
        assertEquals(List.of("Player not found."), TestServer.type(reporter, "/report RepNobody rude"));
    }
}
