/*
 * A spook action for lightning strikes that the horse is forced to reject more and more often as
 * such strikes pile up in the action log session.
 */
package com.sydalix.mod.horse;

import com.sydalix.cdi.Service;
import com.sydalix.common.HorseActionType;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.action.log.HorseActionLogSession;

import java.util.concurrent.ThreadLocalRandom;

public class HorseLightningStrikeAction extends HorseSpookAction {

    @Service
    private static HorseActionLogSession horseActionLogSession;

    public HorseLightningStrikeAction(EQHorse horse) {
        super(horse);
    }

    @Override
    public boolean forceReject() {
        int lightningStrikeCount = horseActionLogSession.getCountOfAction(this.horse,
                HorseActionType.LIGHTING_STRIKE);
        // 20 or fewer logged strikes give a factor of 0 or less, so rejection only happens in the
        // rare case where the random draw is exactly 0. 30 strikes give 0.5, which is about a 50%
        // chance, and 40 or more strikes always reject.
        float factor = (lightningStrikeCount - 20) / (float) 20;
        return factor >= ThreadLocalRandom.current()
                                          .nextFloat();
    }

    @Override
    public HorseActionType getType() {
        return HorseActionType.LIGHTING_STRIKE;
    }

    @Override
    public String getIdentifier() {
        return "lightning_strike";
    }
}
