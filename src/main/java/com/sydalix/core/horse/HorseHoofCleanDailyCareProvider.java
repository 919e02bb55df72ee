/*
 * Counts hoof cleaning as done for daily care when the horse's last hoof clean is recorded and at
 * most one day old; a missing date counts as not done.
 */
package com.sydalix.core.horse;

import com.sydalix.common.ApplicationConstants;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.horse.care.DailyCareProvider;

import java.util.Date;

public class HorseHoofCleanDailyCareProvider implements DailyCareProvider {

    @Override
    public boolean isComplete(EQHorse horse) {

        Date lastHoofClean = horse.getLastHoofClean();

        if (lastHoofClean == null)
            return false;

        return DateUtils.millisSince(lastHoofClean) <= ApplicationConstants.MILLISECONDS_IN_DAY;
    }
}
