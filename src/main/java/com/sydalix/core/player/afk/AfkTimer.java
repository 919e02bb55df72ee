/*
 * Singleton that periodically marks inactive online players as AFK. start schedules performCheck
 * on a background java.util.Timer, running every 10 seconds after a first delay of 10 seconds.
 * Each check picks online players who are not yet AFK and whose time since last activity has
 * reached the configured timeout, sends each of them a message and sets their AFK state. stop
 * cancels the timer, and because a cancelled java.util.Timer rejects new tasks, calling start
 * after stop throws IllegalStateException from schedule.
 */
package com.sydalix.core.player.afk;

import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.ThreadUtils;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.OnlinePlayerCache;

import java.time.Duration;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.Predicate;

public class AfkTimer {

    private static final AfkTimer instance = new AfkTimer();

    public static AfkTimer getInstance() {
        return instance;
    }

    private final Timer timer = new Timer(ThreadUtils.threadName("afk-timer"));
    private boolean isRunning = false;
    private final OnlinePlayerCache onlinePlayerCache = OnlinePlayerCache.getInstance();

    private AfkTimer() {}

    public synchronized void start() {
        if (isRunning) {
            throw new IllegalStateException("AFK timer is already running");
        }
        // Checks run every 10 seconds, so with a 60-second timeout a player is marked after
        // between 60 and about 70 seconds of inactivity.
        long period = Duration.ofSeconds(10).toMillis();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                performCheck();
            }
        }, period, period);
        isRunning = true;
    }

    private void performCheck() {
        // The setting is read on every run, so a changed timeout takes effect from the next check.
        int afkInactivitySeconds = AfkSettings.getTimerSeconds();
        List<ECPlayer> newAfkPlayers = onlinePlayerCache.getAllPlayers().stream()
                .filter(Predicate.not(p -> p.getAfk().isAfk()))
                .filter(p -> hasPlayerBeenInactiveForAtLeast(p, afkInactivitySeconds))
                .toList();

        for (ECPlayer player : newAfkPlayers) {
            player.sendMessage(I18n.getLabel("afk.you-are-now-afk"));
            player.getAfk().setAfk();
        }
    }

    private boolean hasPlayerBeenInactiveForAtLeast(ECPlayer player, int afkInactivitySeconds) {
        Duration durationSinceLastActivity = player.getAfk().getLastActivity();
        long seconds = durationSinceLastActivity.toSeconds();
        // The comparison uses whole seconds and toSeconds truncates, so 59.9 seconds counts as 59
        // and does not yet reach a 60-second timeout.
        return seconds >= afkInactivitySeconds;
    }

    public synchronized void stop() {
        if (!isRunning) {
            return;
        }
        timer.cancel();
        isRunning = false;
    }

}
