/*
 * Validates a warning, stores it through WarningDatabase, bans the player temporarily when the
 * action is TEMP_BAN, and posts a warning_given event on the Redis bus. Retrieval loads a player's
 * rows and passes them to WarningTransformer to resolve the player objects.
 */
package com.sydalix.core.warning;

import com.sydalix.cdi.Service;
import com.sydalix.common.WarningAction;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.ban.BanSession;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.warning.reason.WarningReasonInfo;
import com.sydalix.logging.Log;
import com.sydalix.redis.RedisEventBus;

import java.util.Date;
import java.util.List;

public class WarningSessionImpl implements WarningSession {

    @Service private WarningDatabase warningDatabase;
    @Service private WarningTransformer warningTransformer;
    @Service private BanSession banSession;

    private final RedisEventBus redisEventBus = RedisEventBus.getInstance();

    @Override
    public WarningGiveResponse giveWarning(ECPlayer givenTo, ECPlayer givenBy, int severityLevel, WarningReasonInfo reason, String message, WarningAction warningAction) {
        // Compares player ids, so a self-warning is refused before anything is stored or posted.
        if (givenTo.getId() == givenBy.getId()) {
            return new WarningGiveResponse(null, I18n.getLabel("warning.cannot-warn-yourself"));
        }

        // Trimming comes before the length check. For example, 250 characters plus ten trailing
        // spaces passes, while 256 characters after trimming is rejected.
        message = message.trim();
        if (message.length() > 255) {
            return new WarningGiveResponse(null, I18n.getLabel("warning.message-character-limit", 255));
        }

        Warning warning = new Warning(
                0,
                givenTo.getId(),
                givenBy.getId(),
                new Date(),
                severityLevel,
                reason.id(),
                message,
                warningAction
        );

        // This must run before the return, which reads the id that the insert sets on warning.
        warningDatabase.addWarning(warning);
        if (warningAction == WarningAction.TEMP_BAN) {
            // The ban length comes from WarningSettings on each call: 3 days unless that setting
            // is changed.
            banSession.banPlayer(givenTo, givenBy, WarningSettings.getTempBanDays(), message);
        }

        log.info("Warning given to player ID {}", givenTo.getId());
        redisEventBus.postEvent("warning_given");
        return new WarningGiveResponse(warning.getId(), null);
    }

    @Override
    public List<WarningDto> retrievePlayersWarnings(int playerId) {
       List<Warning> warnings = warningDatabase.getWarningsForPlayer(playerId);
       return warningTransformer.toDtoList(warnings);
    }

    private static final Log log = Log.getLogger(WarningSessionImpl.class.getName());
}
