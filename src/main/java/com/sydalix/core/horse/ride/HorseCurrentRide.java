/*
 * Records one ride, which starts when the object is built, as a chronological list of gait blocks.
 * Each gait change closes the previous block at the same instant it opens the next, so blocks
 * neither overlap nor leave gaps. Totals are computed on demand, and the open last block is
 * measured up to the current time.
 */
package com.sydalix.core.horse.ride;

import com.sydalix.common.util.DateUtils;
import com.sydalix.core.horse.gait.Halt;
import com.sydalix.core.horse.gait.HorseSubGait;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;

public class HorseCurrentRide {

    private final Date startTime;
    private final List<HorseRideSpeedTimeBlock> timeBlocks;

    public HorseCurrentRide() {
        this.startTime = new Date();
        // Starts empty; the first startNewTimeBlock call opens the first block.
        this.timeBlocks = new ArrayList<>(0);
    }

    public void startNewTimeBlock(HorseSubGait gait) {
        // One timestamp is shared, so the old block's end equals the new block's start exactly.
        Date timeNow = new Date();
        Optional<HorseRideSpeedTimeBlock> current = getCurrentTimeBlock();
        current.ifPresent(timeBlock -> timeBlock.setEndTime(timeNow));
        HorseRideSpeedTimeBlock newTimeBlock = new HorseRideSpeedTimeBlock(gait, timeNow);
        timeBlocks.add(newTimeBlock);
    }

    public Optional<HorseRideSpeedTimeBlock> getCurrentTimeBlock() {
        if (timeBlocks.isEmpty()) {
            return Optional.empty();
        }
        return Optional.ofNullable(timeBlocks.get(timeBlocks.size() - 1));
    }

    public List<HorseRideSpeedTimeBlock> getTimeBlocks() {
        // Returns the live list, so callers see, and can change, the ride's own blocks.
        return timeBlocks;
    }

    // A null gait selects every block that is not a halt
    public List<HorseRideSpeedTimeBlock> getTimeBlocksForGait(HorseSubGait gait) {
        // Gaits are compared by reference. With a null gait, blocks walk, halt, trot yield walk
        // and trot.
        return getTimeBlocks().stream().filter(t -> {
            if (gait != null) {
                return t.getGait() == gait;
            }
            return t.getGait() != Halt.DEFAULT;
        }).toList();
    }

    public Date getStartTime() {
        return startTime;
    }

    public Duration getDuration() {
        // Measured from construction, so it includes halts and any time before the first block.
        return DateUtils.durationSince(startTime);
    }

    public HorseGaitTimes getGaitTimes() {
        HorseGaitTimes gaitTimes = new HorseGaitTimes();
        // Sums the blocks per gait. For example, walk 10s, trot 5s, walk 20s gives walk 30s and
        // trot 5s.
        for (HorseRideSpeedTimeBlock timeBlock : getTimeBlocks()) {
            // If no time for gait yet, just set it as gait duration.
            Duration currentDuration = gaitTimes.get(timeBlock.getGait());
            if (currentDuration == null) {
                gaitTimes.put(timeBlock.getGait(), timeBlock.getDuration());
            } else {
                // we already have a time entry for gait, so add it to it
                Duration newDuration = currentDuration.plus(timeBlock.getDuration());
                gaitTimes.put(timeBlock.getGait(), newDuration);
            }
        }
        return gaitTimes;
    }
}
