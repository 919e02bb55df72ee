/*
 * Holds a horse's current ride and rider and answers time queries about them. Every query returns
 * an empty Optional while no ride exists; startRide replaces any ride with a fresh one, and clear
 * drops both ride and player. Gait queries let HorseCurrentRide pick the blocks and then sum their
 * durations, with a null gait counting every non-halt block.
 */
package com.sydalix.core.horse.ride;

import com.sydalix.common.util.DateUtils;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.core.player.ECPlayer;

import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Optional;

public class HorseCurrentRideAccessor extends AbstractHorseAccessor {

    private HorseCurrentRide currentRide;
    /**
     * Set separately from the ride; startRide leaves it unchanged.
     */
    private ECPlayer player;

    public HorseCurrentRideAccessor(EQHorse horse) {
        super(horse);
        this.currentRide = null;
        this.player = null;
    }

    public void startRide() {
        // Discards any ride already in progress, together with its blocks.
        currentRide = new HorseCurrentRide();
    }

    public HorseCurrentRide getCurrentRide() {
        return currentRide;
    }

    public boolean hasCurrentRide() { return currentRide != null; }

    public Optional<Date> getStartTimeOfRide() {
        if (currentRide == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(currentRide.getStartTime());
    }

    public Optional<Duration> getTotalDurationOfRide() {
        if (currentRide == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(currentRide.getDuration());
    }

    public Optional<Duration> getDurationAtGait(HorseSubGait gait) {
        if (currentRide == null) {
            return Optional.empty();
        }
        List<HorseRideSpeedTimeBlock> timeBlocks = currentRide.getTimeBlocksForGait(gait);
        // If no blocks match, this gives Duration.ZERO rather than an empty Optional, so only a
        // missing ride yields an empty result.
        Duration duration = timeBlocks.stream().map(HorseRideSpeedTimeBlock::getDuration).reduce(Duration::plus).orElse(Duration.ZERO);
        return Optional.of(duration);
    }

    public Optional<Duration> getDurationAtGaitInPastDuration(HorseSubGait gait, Duration duration) {
        if (currentRide == null) {
            return Optional.empty();
        }
        Date earliestDate = DateUtils.futureDurationOffset(duration.negated());
        List<HorseRideSpeedTimeBlock> timeBlocks = currentRide.getTimeBlocksForGait(gait);
        Duration d = timeBlocks.stream()
                .filter(t -> t.getEndTime() == null || !t.getEndTime().before(earliestDate))
                .map(t -> {
                    // Blocks that ended before earliestDate were dropped by the filter, and an
                    // open block is always kept. A block that started earlier is replaced by a
                    // new, clipped copy, so the ride's own blocks are left unchanged. Example: a
                    // window starting at t=10s and a block from t=0s to t=30s count 20s.
                    if (t.getStartTime().before(earliestDate)) {
                        return new HorseRideSpeedTimeBlock(gait, earliestDate, t.getEndTime());
                    }
                    return t;
                })
                .map(HorseRideSpeedTimeBlock::getDuration)
                .reduce(Duration::plus)
                .orElse(Duration.ZERO);
        return Optional.of(d);
    }

    public Optional<ECPlayer> getPlayer() {
        return Optional.ofNullable(this.player);
    }

    public void setPlayer(ECPlayer player) {
        this.player = player;
    }

    public void clear() {
        this.currentRide = null;
        // Resets the player too, so the next ride does not inherit the previous rider.
        this.player = null;
    }
}
