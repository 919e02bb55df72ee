/*
 * Wraps one EQHorse for discipline queries. Certifying, listing certified disciplines and checking
 * a single discipline go to the injected HorseDisciplineSession, while the last certification date
 * is read straight from the horse. The duration since certification is derived from that date, so
 * both come back as empty Optionals when the horse has no certification date.
 */
package com.sydalix.core.horse.discipline;

import com.sydalix.cdi.Service;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.discipline.Discipline;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;

import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Optional;

public class HorseDisciplineAccessor extends AbstractHorseAccessor {

    @Service
    private static HorseDisciplineSession horseDisciplineSession;

    public HorseDisciplineAccessor(EQHorse horse) {
        super(horse);
    }

    public List<Discipline> certify() {
        return horseDisciplineSession.certifyHorsesDisciplines(horse);
    }

    public Optional<Date> getLastCertifiedDate() {
        // ofNullable turns a missing date into Optional.empty instead of null.
        return Optional.ofNullable(horse.getLastDisciplineCertification());
    }

    public Optional<Duration> getDurationSinceCertified() {
        Optional<Date> date = getLastCertifiedDate();
        // An empty date stays empty; a present date is mapped through DateUtils.durationSince.
        return date.map(DateUtils::durationSince);
    }

    public List<Discipline> getCertified() {
        return horseDisciplineSession.getHorsesCertifiedDisciplines(horse);
    }

    public boolean isCertified(Discipline discipline) {
        return horseDisciplineSession.doesHorseHaveDisciplineCertified(horse, discipline);
    }

}
