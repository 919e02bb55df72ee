/*
 * Binds trust operations to the horse held by the accessor base class, passing its ID and the
 * given player to the statically injected trust session. It covers action processing, reading
 * points, level and level details, and direct increases and decreases, adding no logic of its own.
 */
package com.sydalix.core.horse.trust;

import com.sydalix.cdi.Service;
import com.sydalix.common.HorsePlayerTrustLevel;
import com.sydalix.common.TrustAction;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.ECPlayer;

public class HorseTrustAccessor extends AbstractHorseAccessor {
    @Service
    private static HorsePlayerTrustSession horsePlayerTrustSession;

    public HorseTrustAccessor(EQHorse horse) {
        super(horse);
    }

    public void processAction(ECPlayer player, TrustAction action) {
        horsePlayerTrustSession.processTrustAction(player, horse.getId(), action);
    }

    /**
     * Actions configured with an additional value need additionalDataValue; the shorter overload
     * passes null, which the session rejects for them.
     */
    public void processAction(ECPlayer player, TrustAction action, Integer additionalDataValue) {
        horsePlayerTrustSession.processTrustAction(player, horse.getId(), action, additionalDataValue);
    }

    public int getValue(ECPlayer player) {
        return horsePlayerTrustSession.getTrustPointsForPlayerAndHorse(player, horse.getId());
    }

    public HorsePlayerTrustLevel getLevel(ECPlayer player) {
        return horsePlayerTrustSession.getTrustLevelForPlayerAndHorse(player, horse.getId());
    }

    public HorsePlayerTrustInfo getLevelInfo(ECPlayer player) {
        return horsePlayerTrustSession.getTrustLevelInfoForPlayerAndHorse(player, horse.getId());
    }

    /**
     * Negative values are rejected by the session and zero is ignored.
     */
    public void increase(ECPlayer player, int value) {
        horsePlayerTrustSession.increaseTrustPoints(player, horse.getId(), value);
    }

    public void decrease(ECPlayer player, int value) {
        horsePlayerTrustSession.decreaseTrustPoints(player, horse.getId(), value);
    }
}
