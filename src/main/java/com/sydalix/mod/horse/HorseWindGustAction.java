/*
 * A HorseSpookAction of type WIND_GUST, identified as wind_gust, whose forceReject gets more
 * likely the more wind gusts the log session has counted for the horse.
 */
package com.sydalix.mod.horse;

import com.sydalix.cdi.Service;
import com.sydalix.common.HorseActionType;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.action.log.HorseActionLogSession;

import java.util.concurrent.ThreadLocalRandom;

public class HorseWindGustAction extends HorseSpookAction {

    public HorseWindGustAction(EQHorse horse) {
        super(horse);
    }

    @Override
    public boolean forceReject() {
        int windGustCount = horseActionLogSession.getCountOfAction(horse, HorseActionType.WIND_GUST);

        // Rejection odds grow linearly: fewer than 20 gusts never reject, 20 rejects only when
        // nextFloat returns exactly 0, 30 gives 0.5, and 40 or more always reject because
        // nextFloat stays below 1.
        float factor = (windGustCount - 20) / 20f;
        return factor >= ThreadLocalRandom.current().nextFloat();
    }

    @Override
    public HorseActionType getType() {
        return HorseActionType.WIND_GUST;
    }

    @Override
    public String getIdentifier() {
        return "wind_gust";
    }

    /**
     * Static and not assigned in this class; forceReject needs it set.
     */
    @Service
    private static HorseActionLogSession horseActionLogSession;

}
