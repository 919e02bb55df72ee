/*
 * Measures elapsed wall-clock milliseconds between one start and one stop. Each instance can be
 * used only once, and getTime works only after both calls.
 */
package com.sydalix.common;

public class Stopwatch {

    public static Stopwatch startNew() {
        Stopwatch stopwatch = new Stopwatch();
        stopwatch.start();
        return stopwatch;
    }

    private Long startTime = null;
    /**
     * A boxed Long stays null until its call happens, which is how the methods below detect
     * missing or repeated calls.
     */
    private Long endTime = null;

    public void start() {
        if (startTime != null) {
            throw new IllegalArgumentException("Stopwatch has already been started");
        }
        startTime = System.currentTimeMillis();
    }

    /**
     * Calling stop before start records the end time and then throws from getTime.
     */
    public long stop() {
        if (endTime != null) {
            throw new IllegalArgumentException("Stopwatch has already been stopped");
        }
        endTime = System.currentTimeMillis();
        return getTime();
    }

    public long getTime() {
        if (endTime == null || startTime == null) {
            throw new IllegalArgumentException("Stopwatch has not yet been finished");
        }
        return endTime - startTime;
    }
}
