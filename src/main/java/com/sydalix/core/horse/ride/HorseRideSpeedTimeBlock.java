/*
 * One stretch of riding at a single gait. It stays open until an end time is set, and while open
 * its duration grows with the wall clock.
 */
package com.sydalix.core.horse.ride;

import com.sydalix.core.horse.gait.HorseSubGait;

import java.time.Duration;
import java.util.Date;

public class HorseRideSpeedTimeBlock {

    private final HorseSubGait gait;
    private final Date startTime;
    /**
     * Null marks the block as still in progress.
     */
    private Date endTime = null;

    public HorseRideSpeedTimeBlock(HorseSubGait gait, Date startTime) {
        this.gait = gait;
        this.startTime = startTime;
    }

    public HorseRideSpeedTimeBlock(HorseSubGait gait, Date startTime, Date endTime) {
        this(gait, startTime);
        this.endTime = endTime;
    }

    public HorseSubGait getGait() {
        return gait;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Duration getDuration() {
        // Example: a start at 1000 ms and an end at 4500 ms give 3500 ms. With no end set, the
        // current time is used.
        long millis = (this.endTime != null
                ? this.endTime.getTime()
                : System.currentTimeMillis()
        ) - this.startTime.getTime();
        return Duration.ofMillis(millis);
    }
}
