/*
 * Inserts two scripts: 'stable-fees' with 127 is expected to be due whatever day the test runs,
 * and 'never-due' with 0 is expected never to be due. Both scripts message the same player. The
 * test waits for the schedule module to finish loading, then fires the executor twice. The first
 * firing must produce exactly the due script's line and record a last run time. The second firing
 * the same day must produce nothing.
 */
package com.sydalix.core.scheduletask;

import com.sydalix.cdi.Services;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoadSender;
import com.sydalix.dataload.DataLoadSubscriber;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * A scheduled script due today runs when the repeating task fires, once a day: its last run time is saved and a
 * second firing the same day leaves it alone; a script not scheduled for today does not run.
 */
class ScheduleTaskTest {

    @Test
    void dueScriptRunsOnceADayWhenTheTaskFiresAndOthersWait() throws Exception {
        ServerPlayer player = TestServer.join("SchedRunner");
        TestServer.sql("INSERT INTO SCHEDULE_TASK (IDENTIFIER, DAYS_OF_WEEK, SCRIPT) VALUES ('stable-fees', 127, ?)",
                "com.sydalix.cdi.Services.getService(com.sydalix.api.groovy.APIPlayerService)"
                        + ".getPlayerByIgn('SchedRunner').sendMessage('Stable fees are due')");
        TestServer.sql("INSERT INTO SCHEDULE_TASK (IDENTIFIER, DAYS_OF_WEEK, SCRIPT) VALUES ('never-due', 0, ?)",
                "com.sydalix.cdi.Services.getService(com.sydalix.api.groovy.APIPlayerService)"
                        + ".getPlayerByIgn('SchedRunner').sendMessage('No day is chosen')");
        CountDownLatch loaded = new CountDownLatch(1);
        // The subscriber is attached before the load is sent, so the load notice cannot arrive
        // unseen.
        new DataLoadSubscriber(DataLoadModule.SCHEDULE_TASK).subscribe(loaded::countDown);
        new DataLoadSender().sendModuleLoad(List.of(DataLoadModule.SCHEDULE_TASK.name()));
        assertTrue(loaded.await(10, TimeUnit.SECONDS));

        // Sent packets are cleared so only chat from the task firing is compared.
        player.f_8906_.takeSent();
        ScheduleTaskExecutor task = Services.getService(ScheduleTaskExecutor.class);
        task.execute();
        // An exact one-line list also proves the 'never-due' script did not run.
        assertEquals(List.of("Stable fees are due"), TestServer.awaitChat(player));
        // The run time is written after the script runs, so it is polled rather than read once.
        assertNotNull(TestServer.await(() -> TestServer.sql("SELECT LAST_RUN_TIME FROM SCHEDULE_TASK WHERE IDENTIFIER = 'stable-fees'")));

        player.f_8906_.takeSent();
        task.execute();
        // There is nothing to wait on for an absent message, so a fixed pause gives a late run
        // time to show up before checking.
        Thread.sleep(300);
        assertTrue(TestServer.chat(player).isEmpty());
    }
}
