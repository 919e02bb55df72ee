/*
 * Wraps one IllnessHorse record as the script-facing view of a horse's illness, reading through to
 * the record on every call. Setters for notes, offset and factor write to the record and save at
 * once, while cure is passed to the shared IllnessHorseUpdateSession. The closure-taking methods
 * let a Groovy block fill an APIDurationDto, whose hours then set or adjust the record's time
 * advancement offset.
 */
package com.sydalix.core.horse.illness;

import com.sydalix.api.common.APIDurationDto;
import com.sydalix.api.common.APIHorseIllnessDto;
import com.sydalix.api.common.APIIllnessDto;
import com.sydalix.api.common.APIIllnessEffectDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.illness.APIIllnessDtoImpl;
import com.sydalix.core.illness.APIIllnessEffectDtoImpl;
import com.sydalix.core.illness.Illness;

import groovy.lang.Closure;

import java.time.Duration;
import java.util.List;
import java.util.UUID;

public class APIHorseIllnessDtoImpl implements APIHorseIllnessDto {

    private final IllnessHorse illnessHorse;

    /**
     * Static, so all instances share one session; only cure uses it.
     */
    @Service
    private static IllnessHorseUpdateSession illnessHorseUpdateSession;

    public APIHorseIllnessDtoImpl(final IllnessHorse illnessHorse) {
        this.illnessHorse = illnessHorse;
    }

    @Override
    public APIIllnessDto getIllness() {
        final Illness illness = illnessHorse.getIllness();
        return new APIIllnessDtoImpl(illness);
    }

    @Override
    public List<APIIllnessEffectDto> getEffects() {
        final Illness illness = illnessHorse.getIllness();
        // The result follows the order of the illness's own effect list, not the order of the
        // active id list, and drops effects whose id is not active.
        final List<UUID> effectIds = illnessHorse.getActiveEffectIds();

        //Only return active effects in sequence
       return illness.getIllnessEffects().stream()
                .filter(e -> effectIds.contains(e.getId()))
                .<APIIllnessEffectDto>map(e -> new APIIllnessEffectDtoImpl(e))
                .toList();
    }

    @Override
    public APIDurationDto getEffectiveDurationIntoIllness() {
        // A cured illness gives null rather than a zero duration; getDurationSinceCured covers
        // that case instead and returns null while the illness is active.
        if (isCured()) {
            return null;
        }

        final var duration =  illnessHorse.getEffectiveDurationHad();
        return new APIDurationDto(duration);
    }

    @Override
    public boolean isCured() {
        return illnessHorse.isCured();
    }

    @Override
    public boolean isActive() {
        return !isCured();
    }

    @Override
    public APIDurationDto getDurationSinceCured() {
        if (isCured()) {
            final var durationSinceCured = DateUtils.durationSince(illnessHorse.getCureTime());
            return new APIDurationDto(durationSinceCured);
        }

        return null;
    }

    @Override
    public String getNote() {
        return illnessHorse.getNotes();
    }

    @Override
    public void setNote(final String note) {
        // Each call replaces the stored note and costs one save.
        illnessHorse.setNotes(note);
        illnessHorse.save();
    }

    @Override
    public APIDurationDto getTimeAdvancementOffsetDuration() {
        // The offset is kept in whole hours, so 36 stored hours come back as a 36-hour duration
        // with no minutes.
        final var duration = Duration.ofHours(illnessHorse.getTimeAdvancementOffsetHours());
        return new APIDurationDto(duration);
    }

    @Override
    public void setTimeAdvancementOffsetDuration(final APIDurationDto duration) {
        illnessHorse.setTimeAdvancementOffsetHours(duration.getHours());
        illnessHorse.save();
    }

    @Override
    public void timeAdvancementOffsetDuration(final Closure<?> closure) {
        // DELEGATE_FIRST makes bare calls in the block resolve on the fresh duration before the
        // script's own scope; the filled duration then replaces the stored offset.
        final var duration = new APIDurationDto();
        closure.setDelegate(duration);
        closure.setResolveStrategy(Closure.DELEGATE_FIRST);
        closure.call();

        setTimeAdvancementOffsetDuration(duration);
    }

    @Override
    public void incrementTimeAdvancementDuration(final Closure<?> closure) {
        final var duration = new APIDurationDto();
        closure.setDelegate(duration);
        closure.setResolveStrategy(Closure.DELEGATE_FIRST);
        closure.call();

        // toHours drops any part below an hour, so a block giving 90 minutes adds 1 hour;
        // toIntExact throws ArithmeticException if the hours exceed the int range.
        illnessHorse.addTimeAdvancementOffsetHours(Math.toIntExact(duration.getDuration().toHours()));
    }

    @Override
    public void decrementTimeAdvancementDuration(final Closure<?> closure) {
        final var duration = new APIDurationDto();
        closure.setDelegate(duration);
        closure.setResolveStrategy(Closure.DELEGATE_FIRST);
        closure.call();

        illnessHorse.subtractTimeAdvancementOffsetHours(Math.toIntExact(duration.getDuration().toHours()));
    }

    @Override
    public double getTimeAdvancementFactor() {
        return illnessHorse.getTimeAdvancementFactor();
    }

    @Override
    public void setTimeAdvancementFactor(final double factor) {
        illnessHorse.setTimeAdvancementFactor(factor);
        illnessHorse.save();
    }

    /**
     * Alias so a script can set the factor as a plain call; it saves just like the setter.
     */
    @Override
    public void timeAdvancementFactor(final double factor) {
        setTimeAdvancementFactor(factor);
    }

    @Override
    public void incrementTimeAdvancementFactor(final double amount) {
        illnessHorse.increaseTimeAdvancementFactor(amount);
    }

    @Override
    public void decrementTimeAdvancementFactor(final double amount) {
        illnessHorse.decreaseTimeAdvancementFactor(amount);
    }

    @Override
    public void makeAware() {
        illnessHorse.makeAware();
    }

    @Override
    public void cure() {
        illnessHorseUpdateSession.cureIllness(illnessHorse);
    }
}
