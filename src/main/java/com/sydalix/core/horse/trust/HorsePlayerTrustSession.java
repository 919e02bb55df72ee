/*
 * Contract for managing trust between players and horses: creating a record, changing points
 * directly or through configured trust actions, and reading points, level or level details. Horses
 * are passed as objects when a record is created and by ID elsewhere; the optional Integer carries
 * extra data some actions need.
 */
package com.sydalix.core.horse.trust;

import com.sydalix.common.HorsePlayerTrustLevel;
import com.sydalix.common.TrustAction;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.ECPlayer;

public interface HorsePlayerTrustSession {
    HorsePlayerTrust initialisePlayerTrustWithHorse(ECPlayer player, EQHorse horse);
    HorsePlayerTrust initialisePlayerTrustWithHorse(ECPlayer player, EQHorse horse, int points);
    void processTrustAction(ECPlayer player, int horseId, TrustAction trustAction);
    void processTrustAction(ECPlayer player, int horseId, TrustAction trustAction, Integer additionalDataValue);
    void increaseTrustPoints(ECPlayer player, int horseId, int points);
    void decreaseTrustPoints(ECPlayer player, int horseId, int points);
    int getTrustPointsForPlayerAndHorse(ECPlayer player, int horseId);
    HorsePlayerTrustLevel getTrustLevelForPlayerAndHorse(ECPlayer player, int horseId);
    HorsePlayerTrustInfo getTrustLevelInfoForPlayerAndHorse(ECPlayer player, int horseId);
}
