/*
 * Records purchases stamped with the current time and reports how long ago a player last bought
 * from a group, both through the purchase log repository.
 */
package com.sydalix.core.salesbarn.log;

import com.sydalix.cdi.Service;
import com.sydalix.common.util.DateUtils;

import java.time.Duration;
import java.util.Optional;

public class SalesBarnPurchaseLogSessionImpl implements SalesBarnPurchaseLogSession {

    @Service
    private SalesBarnPurchaseLogRepository salesBarnPurchaseLogRepository;

    @Override
    public void logPurchase(int playerId, int groupId) {
        SalesBarnPurchaseLog log = new SalesBarnPurchaseLog(
                0,
                playerId,
                groupId,
                System.currentTimeMillis()
        );
        salesBarnPurchaseLogRepository.add(log);
    }

    @Override
    public Optional<Duration> getDurationSinceLastPurchaseForPlayer(final int playerId, final int groupId) {
        return salesBarnPurchaseLogRepository.findMostRecentByPlayer(playerId, groupId)
                .map(SalesBarnPurchaseLog::getTimeStamp)
                .map(DateUtils::durationSince);
    }
}
