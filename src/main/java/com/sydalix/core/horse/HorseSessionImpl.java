/*
 * Applies three death-state changes to an EQHorse, each by setting fields on the horse and then
 * calling save(). killHorse checks the reason and that the horse is alive, then stamps the death,
 * logs, notifies the owner and posts a death event. registerDeath needs a dead horse whose death
 * is not yet registered, and sets the registered flag. reviveHorse clears every death field,
 * registration included.
 */
package com.sydalix.core.horse;

import com.sydalix.base.eventbus.ECEventBus;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.death.ECHorseDeathEvent;
import com.sydalix.core.horse.death.HorseDeadException;
import com.sydalix.core.horse.death.HorseDeathAlreadyRegisteredException;
import com.sydalix.core.horse.death.HorseNotDeadException;
import com.sydalix.featureflag.FeatureFlag;
import com.sydalix.logging.Log;

import java.util.Date;
import java.util.Objects;

public class HorseSessionImpl implements HorseSession {

    @Override
    public void killHorse(EQHorse horse, String reason) throws HorseDeadException {
        // Reason rules are checked before the horse, so a reason that is null, empty or over 100
        // characters fails even for a dead horse; exactly 100 characters passes.
        Objects.requireNonNull(reason);
        if (reason.isEmpty()) {
            throw new IllegalArgumentException("Must supply a reason");
        }
        if (reason.length() > 100) {
            throw new IllegalArgumentException("Reason cannot be more than 100 characters");
        }
        if (horse.isDead()) {
            throw new HorseDeadException();
        }
        horse.setDead(true);
        horse.setDeathTime(new Date());
        horse.setDeathReason(reason);
        // Fields are saved before the owner notice is sent and the event is posted.
        horse.save();
        log.info("Killed horse {} with reason {}", horse.getId(), reason);
        horse.getOwner().notify(I18n.getLabel("horse.died", horse.getName(), reason));
        ECHorseDeathEvent event = new ECHorseDeathEvent(horse);
        ECEventBus.post(event);
    }

    /**
     * Revive does not check whether the horse is dead; it clears the death, its registration
     * included, so a later death can be registered again.
     */
    @Override
    public void reviveHorse(EQHorse horse) {
        horse.setDead(false);
        horse.setDeathTime(null);
        horse.setDeathReason(null);
        horse.setDeathRegistered(false);
        horse.save();
        log.info("Revived horse {}", horse.getId());
    }

    @Override
    public void registerDeath(EQHorse horse) throws HorseNotDeadException, HorseDeathAlreadyRegisteredException {
        // With the flag off this returns without any checks or saving, so the registered flag
        // stays unchanged and no exception is thrown.
        if (FeatureFlag.DEATH_REGISTRATION.isDisabled()) {
            return;
        }
        if (!horse.isDead()) {
            throw new HorseNotDeadException();
        }
        if (horse.isDeathRegistered()) {
            throw new HorseDeathAlreadyRegisteredException();
        }
        horse.setDeathRegistered(true);
        horse.save();
        log.info("Issued death certificate for horse {}", horse.getId());
    }

    private static final Log log = Log.getLogger(HorseSessionImpl.class.getName());
}
