package com.sydalix.core.horse;

import com.sydalix.common.ApplicationConstants;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.horse.care.DailyCareProvider;

import java.util.Date;

/**
 * Daily care counts as complete when the horse was brushed within the last 24 hours.
 */
public class HorseCleanDailyCareProvider implements DailyCareProvider {

    /**
     * Checks if the horse has been brushed within the last 24 hours
     *
     * @return True if the horse has been brushed within the last 24 hours, false otherwise.
     */
    @Override
    public boolean isComplete(EQHorse horse) {

        Date lastBrush = horse.getLastBrush();

        // A horse never brushed has not had this care.
        if (lastBrush == null)
            return false;

        // 86400000 ms is 24 hours; the boundary is inclusive.
        return DateUtils.millisSince(lastBrush) <= ApplicationConstants.MILLISECONDS_IN_DAY;
    }
}
