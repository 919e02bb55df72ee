/*
 * Gives a sleep helper that logs an interruption instead of throwing it, and a helper that builds
 * thread names from a fixed prefix format.
 */
package com.sydalix.common.util;

import com.sydalix.logging.Log;

import java.time.Duration;

public class ThreadUtils {

    private static final String THREAD_NAME_FORMAT = "sydalix-%s";
    private static final Log log = Log.getLogger(ThreadUtils.class.getName());

    public static void sleep(Duration duration) {
        try {
            Thread.sleep(duration.toMillis());
        } catch (InterruptedException ex) {
            log.error("A thread was interrupted during sleep", ex);
            // Catching InterruptedException clears the thread's interrupt flag, so it is set again
            // here so that callers further up can still see the interruption.
            Thread.currentThread().interrupt();
        }
    }

    public static String threadName(String name) {
        // For example, "worker" gives "sydalix-worker".
        return String.format(THREAD_NAME_FORMAT, name);
    }

    private ThreadUtils() {
        // This class should not be initialised.
    }

}
