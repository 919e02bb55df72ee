/*
 * Holds an effect name, a duration and an amplifier that a Groovy closure sets through short alias
 * methods, each forwarding to its setter. The duration alias takes a nested closure instead of a
 * value. It runs that closure against a fresh APIDurationDto and stores the duration it yields.
 */
package com.sydalix.api.common;

import groovy.lang.Closure;
import groovy.lang.DelegatesTo;

import java.time.Duration;

/**
 * Mutable effect request that a Groovy closure fills in for APIPlayerEffectsDto.play.
 */
public class APIPlayerEffectDetailsDto {
    private String effect;
    private Duration duration;
    private int amplifier;

    public String getEffect() {
        return effect;
    }

    @SuppressWarnings("unused")
    public void setEffect(String effect) {
        this.effect = effect;
    }

    @SuppressWarnings("unused")
    public void effect(String effect) {
        setEffect(effect);
    }

    public Duration getDuration() {
        return duration;
    }

    @SuppressWarnings("unused")
    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    @SuppressWarnings("unused")
    public void duration(@DelegatesTo(APIDurationDto.class) Closure<?> closure) {
        APIDurationDto dto = new APIDurationDto();
        closure.setDelegate(dto);
        // Delegate-first resolution sends names in the closure to the APIDurationDto before the
        // enclosing script. The duration is read only after the closure has run.
        closure.setResolveStrategy(Closure.DELEGATE_FIRST);
        closure.call();
        setDuration(dto.getDuration());
    }

    public int getAmplifier() {
        return amplifier;
    }

    @SuppressWarnings("unused")
    public void setAmplifier(int amplifier) {
        this.amplifier = amplifier;
    }

    @SuppressWarnings("unused")
    public void amplifier(int amplifier) {
        setAmplifier(amplifier);
    }
}
