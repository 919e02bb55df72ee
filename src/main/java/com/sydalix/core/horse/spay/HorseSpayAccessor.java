package com.sydalix.core.horse.spay;

import com.sydalix.common.util.DateUtils;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseSpayedException;

import java.time.Duration;
import java.util.Date;
import java.util.Optional;

public class HorseSpayAccessor extends AbstractHorseAccessor {

    public HorseSpayAccessor(EQHorse horse) {
        super(horse);
    }

    /**
     * @return Whether the horse has been spayed
     */
    public boolean isSpayed() {
        // A null spayed time is the only thing that marks a horse as not spayed.
        return horse.getSpayedTime() != null;
    }

    /**
     * Spay the horse, setting the spayed time to now and saving the horse.
     *
     * @throws HorseSpayedException The horse has already been spayed, so we can't spay the horse again
     */
    public void spay() throws HorseSpayedException {
        // The check keeps the first spayed time, so a second call cannot move it forward.
        if (isSpayed()) {
            throw new HorseSpayedException();
        }
        // The time is set before saving so that the stored record carries it.
        horse.setSpayedTime(new Date());
        horse.save();
    }

    /**
     * @return The duration since the horse was spayed, or {@code empty} if the horse isn't spayed
     */
    public Optional<Duration> getDurationSinceSpayed() {
        Date date = horse.getSpayedTime();
        if (date == null) return Optional.empty();
        // ofNullable also turns a null result from the duration helper into an empty result
        // instead of throwing.
        return Optional.ofNullable(DateUtils.durationSince(date));
    }

}
