package com.sydalix.mod.player;

import com.sydalix.common.util.DateUtils;

/**
 * Counts presses that follow each other within a short time frame, to detect double presses.
 */
public class DoublePressDetector {

    private int currentPressCount = 1;
    private Long lastPressTime = null;

    /**
     * Gap in milliseconds. A gap of exactly 500 still counts as a quick press.
     */
    private static final Long DOUBLE_PRESS_DELAY = 500L;

    /**
     * Registers a single press.
     *
     * <p>If the press follows the previous one within DOUBLE_PRESS_DELAY milliseconds, the incremented
     * press count is returned; otherwise the count restarts at 1. After a count of 2 is reached,
     * counting starts over.</p>
     *
     * @return the current count of presses
     */
    public int processPress() {
        // finally runs after the return value is computed, so a returned 2 is kept while the
        // stored count drops to 0. Example: presses at 0, 300 and 600 ms return 1, 2, 1; a press
        // 600 ms after the previous one returns 1.
        try {
            // Check if we are waiting for a double press
            if (lastPressTime != null && DateUtils.millisSince(lastPressTime) <= DOUBLE_PRESS_DELAY) {
                return ++currentPressCount;
            } else {
                // Otherwise, reset the press count to 1
                currentPressCount = 1;
                return currentPressCount;
            }
        } finally {
            lastPressTime = System.currentTimeMillis();
            if (currentPressCount == 2) {
                currentPressCount = 0;
            }
        }
    }
}
