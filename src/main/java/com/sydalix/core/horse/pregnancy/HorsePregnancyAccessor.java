/*
 * Gives pregnancy operations for one horse, held in the horse field inherited from
 * AbstractHorseAccessor. Queries and lifecycle actions forward to the shared PregnancySession,
 * some passing the horse object and others only its id. Awareness is kept on the horse itself as a
 * timestamp.
 */
package com.sydalix.core.horse.pregnancy;

import com.sydalix.cdi.Service;
import com.sydalix.common.PregnancyStatus;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;

import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Optional;

public class HorsePregnancyAccessor extends AbstractHorseAccessor {

    @Service
    private static PregnancySession pregnancySession;

    public HorsePregnancyAccessor(EQHorse horse) {
        super(horse);
    }

    public boolean isPregnant() {
        return pregnancySession.isHorseCurrentlyPregnant(horse);
    }

    public Optional<UltrasoundInfo> getUltrasound() {
        return pregnancySession.getUltrasound(horse);
    }

    public Optional<Duration> getDurationHorseHasBeenPregnant() {
        return pregnancySession.retrieveDurationHorseHasBeenPregnantFor(horse);
    }

    public boolean isPregnancyAware() {
        // Aware means a time is set; the time's value is not checked.
        return horse.getPregnancyAwareTime() != null;
    }

    public void setPregnancyAware(boolean aware) {
        // Marking the horse aware again replaces the earlier time with now, and the change is
        // saved at once.
        horse.setPregnancyAwareTime(aware ? new Date() : null);
        horse.save();
    }

    /**
     * A checked PregnancyException from the session passes straight through; APIPregnancyDtoImpl
     * converts it into a failed response.
     */
    public void completePregnancy() throws PregnancyException {
        pregnancySession.completePregnancyForHorse(horse.getId());
    }

    public void abortPregnancy() throws PregnancyException {
        pregnancySession.abortPregnancyForHorse(horse.getId());
    }

    public void miscarryPregnancy() throws PregnancyException {
        pregnancySession.miscarryPregnancyForHorse(horse.getId());
    }

    public void stillbornPregnancy() throws PregnancyException {
        pregnancySession.stillbornPregnancyForHorse(horse.getId());
    }

    public List<Pregnancy> retrievePregnanciesForHorseWithStatusInPastDuration(PregnancyStatus status, Duration duration) {
        // A null status or duration is forwarded unchanged.
        return pregnancySession.retrievePregnanciesForHorseWithStatusInPastDuration(horse.getId(), status, duration);
    }

    public Optional<PregnancyInfo> getPregnancyInfo() {
        return pregnancySession.retrievePregnancyInfoForHorse(horse.getId());
    }

    public Optional<Double> getPercentageThroughPregnancy() {
        return pregnancySession.calculatePercentageThroughPregnancy(horse);
    }
}
