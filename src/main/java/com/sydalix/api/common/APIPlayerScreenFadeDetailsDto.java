/*
 * Collects the timings and color of a screen fade. Each value can be set directly or through a
 * Groovy builder method, which creates a fresh holder, points the closure's delegate at it, calls
 * the closure, and then copies the result into the field. All four fields stay null until they are
 * set, and a later call replaces the earlier value.
 */
package com.sydalix.api.common;

import groovy.lang.Closure;
import groovy.lang.DelegatesTo;

import java.time.Duration;

public class APIPlayerScreenFadeDetailsDto {
    private Duration fadeIn;
    private Duration stay;
    private Duration fadeOut;
    private APIColorDto color;

    public Duration getFadeIn() {
        return fadeIn;
    }

    public void setFadeIn(Duration fadeIn) {
        this.fadeIn = fadeIn;
    }

    /**
     * The delegate and DELEGATE_FIRST must be set before call(), so that bare names inside the
     * closure resolve against the new duration holder rather than the caller's scope; a null
     * closure throws at setDelegate.
     */
    public void fadeIn(@DelegatesTo(APIDurationDto.class) Closure<?> closure) {
        APIDurationDto dto = new APIDurationDto();
        closure.setDelegate(dto);
        closure.setResolveStrategy(Closure.DELEGATE_FIRST);
        closure.call();
        setFadeIn(dto.getDuration());
    }

    public Duration getStay() {
        return stay;
    }

    public void setStay(Duration stay) {
        this.stay = stay;
    }

    public void stay(@DelegatesTo(APIDurationDto.class) Closure<?> closure) {
        APIDurationDto dto = new APIDurationDto();
        closure.setDelegate(dto);
        closure.setResolveStrategy(Closure.DELEGATE_FIRST);
        closure.call();
        setStay(dto.getDuration());
    }

    public Duration getFadeOut() {
        return fadeOut;
    }

    public void setFadeOut(Duration fadeOut) {
        this.fadeOut = fadeOut;
    }

    public void fadeOut(@DelegatesTo(APIDurationDto.class) Closure<?> closure) {
        APIDurationDto dto = new APIDurationDto();
        closure.setDelegate(dto);
        closure.setResolveStrategy(Closure.DELEGATE_FIRST);
        closure.call();
        setFadeOut(dto.getDuration());
    }

    public APIColorDto getColor() {
        return color;
    }

    public void setColor(APIColorDto color) {
        this.color = color;
    }

    /**
     * Unlike the three duration methods, this stores the configured color holder itself rather
     * than a value read from it.
     */
    public void color(@DelegatesTo(APIColorDto.class) Closure<?> closure) {
        APIColorDto dto = new APIColorDto();
        closure.setDelegate(dto);
        closure.setResolveStrategy(Closure.DELEGATE_FIRST);
        closure.call();
        setColor(dto);
    }
}
