/*
 * Runs one timer that, once started, rebuilds the tab list for every cached online player through
 * TabListSession at a period taken from TabListSettings.
 */
package com.sydalix.mod.tablist;

import com.sydalix.cdi.Services;
import com.sydalix.common.ApplicationConstants;
import com.sydalix.common.util.ThreadUtils;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.OnlinePlayerCache;
import com.sydalix.logging.Log;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A task for updating the tab list.
 */
public class TabListUpdater {

    private static final TabListUpdater instance = new TabListUpdater();

    public static void start() {
        instance.startUpdater();
    }


    private final TabListSession tabListSession = Services.getService(TabListSession.class);

    private final OnlinePlayerCache onlinePlayerCache = OnlinePlayerCache.getInstance();

    private final Timer timer = new Timer(ThreadUtils.threadName("tab-list-updater"));


    /**
     * Guarded by the synchronized startUpdater, so a second start call throws instead of
     * scheduling a duplicate task.
     */
    private boolean started = false;

    private TabListUpdater() {
        // no-op
    }


    private synchronized void startUpdater() {
        if (started) {
            throw new IllegalStateException("Tab list updater has already been started");
        }
        // Seconds become milliseconds; with the default of 5, the first run comes 5 ×
        // MILLISECONDS_IN_SECOND ms after start, and each later run is spaced that long from when
        // the previous one actually began.
        long interval = TabListSettings.getRefreshIntervalSeconds() * ApplicationConstants.MILLISECONDS_IN_SECOND;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Exceptions are caught so one failed update doesn't end the Timer thread and stop
                // every later update.
                try {
                    updateTabListForOnlinePlayers();
                } catch (Exception ex) {
                    log.error(String.format("Error on tab list update: %s", ex.getMessage()), ex);
                }
            }
        }, interval, interval);
        started = true;
    }


    private void updateTabListForOnlinePlayers() {
        for (ECPlayer player: onlinePlayerCache.getAllPlayers()) {
            tabListSession.updateTabListForPlayer(player);
        }
    }


    /**
     * Declared after instance, but only used inside timer runs, which begin after class
     * initialization has finished.
     */
    private static final Log log = Log.getLogger(TabListUpdater.class.getName());

}
