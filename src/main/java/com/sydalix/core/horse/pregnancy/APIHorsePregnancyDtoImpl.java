/*
 * Exposes a horse's pregnancy state to Groovy scripts. Reads go through the shared
 * HorsePregnancyAccessor, and getCurrent returns null when no ultrasound is available. count runs
 * a script closure against a SearchDetails instance. That instance collects a status and a
 * duration, and count returns how many pregnancies the accessor finds for that status within that
 * past duration.
 */
package com.sydalix.core.horse.pregnancy;

import com.sydalix.api.common.APIDurationDto;
import com.sydalix.api.common.APIHorsePregnancyDto;
import com.sydalix.api.common.APIPregnancyDto;
import com.sydalix.api.common.APIPregnancySearchDto;
import com.sydalix.common.PregnancyStatus;

import groovy.lang.Closure;

import java.time.Duration;
import java.util.Optional;

public class APIHorsePregnancyDtoImpl implements APIHorsePregnancyDto {

    private final HorsePregnancyAccessor horsePregnancyAccessor;

    public APIHorsePregnancyDtoImpl(HorsePregnancyAccessor horsePregnancyAccessor) {
        this.horsePregnancyAccessor = horsePregnancyAccessor;
    }

    @Override
    public boolean isPregnant() {
        return horsePregnancyAccessor.isPregnant();
    }

    @Override
    public APIPregnancyDto getCurrent() {
        Optional<UltrasoundInfo> pregnancy = horsePregnancyAccessor.getUltrasound();
        return pregnancy.map(p -> new APIPregnancyDtoImpl(horsePregnancyAccessor, p)).orElse(null);
    }

    @Override
    public int count(Closure<?> config) {
        SearchDetails details = new SearchDetails();
        config.setDelegate(details);
        config.call();
        // A setting the closure never made stays null and is passed on as null.
        return horsePregnancyAccessor.retrievePregnanciesForHorseWithStatusInPastDuration(details.status, details.duration).size();
    }

    @Override
    public String toString() {
        return isPregnant() ? "Pregnant" : "Not Pregnant";
    }

    private static class SearchDetails implements APIPregnancySearchDto {

        private PregnancyStatus status = null;
        private Duration duration = null;

        @Override
        public void status(String status) {
            // valueOf needs the exact constant name and throws IllegalArgumentException otherwise.
            this.status = PregnancyStatus.valueOf(status);
        }

        @Override
        public void duration(Closure<?> closure) {
            APIDurationDto d = new APIDurationDto();
            closure.setDelegate(d);
            // Delegate-first makes names inside the duration block resolve on the APIDurationDto
            // before the enclosing script.
            closure.setResolveStrategy(Closure.DELEGATE_FIRST);
            closure.call();
            duration(d);
        }

        @Override
        public void duration(APIDurationDto duration) {
            this.duration = duration.getDuration();
        }
    }
}
