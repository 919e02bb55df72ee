/*
 * Drives the chat/command log service on a background Timer. onEnable schedules processQueue at a
 * period read from the environment, and onDisable cancels the timer and does one last flush on the
 * calling thread so logs queued since the last run are still written.
 */
package com.sydalix.core.chatcommandlog;

import com.sydalix.cdi.Service;
import com.sydalix.common.ApplicationConstants;
import com.sydalix.core.system.SubSystem;

import java.util.Timer;
import java.util.TimerTask;

import static com.sydalix.common.util.ThreadUtils.threadName;

public class ChatCommandLogSystem implements SubSystem {

    @Service
    private ChatCommandLogService chatCommandLogService;

    /**
     * The Timer thread is created and named as soon as the system is constructed, before onEnable
     * schedules anything.
     */
    private final Timer timer = new Timer(threadName("chat-command-processor"));

    @Override
    public void onEnable() {

        long period = getProcessPeriod();

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                try {
                    chatCommandLogService.processQueue();
                } catch (Exception ex) {
                    // Keep the timer thread alive so later runs still drain the queue.
                    ex.printStackTrace();
                }
            }
        };

        // The first run waits one full period, and then runs repeat with a fixed delay. A period
        // of zero or less makes schedule throw IllegalArgumentException.
        timer.schedule(task, period, period);
    }

    private long getProcessPeriod() {
        // The variable holds seconds, so "10" becomes 10 × MILLISECONDS_IN_SECOND.
        String interval = System.getenv("EC_CHAT_COMMAND_PROCESS_INTERVAL");
        try {
            return ApplicationConstants.MILLISECONDS_IN_SECOND * Integer.parseInt(interval);
        } catch (Exception ex) {
            // A missing variable (null makes parseInt throw) or a non-numeric value falls back to
            // 5000 ms.
            return 5000L;
        }
    }

    @Override
    public void onDisable() {
        // Cancelling first stops further scheduled runs. A run already in progress is not
        // interrupted, and the synchronized processQueue keeps it from overlapping the flush
        // below.
        timer.cancel();
        chatCommandLogService.processQueue();
    }
}
