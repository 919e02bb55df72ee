/*
 * Mutable status that a check script fills through the configuration interface. Each setter
 * overwrites the previous value, and the closure forms are evaluated first and then stored. The
 * getters are read once the script has finished.
 */
package com.sydalix.core.horse.jobwork;

import com.sydalix.api.common.APIColorDto;
import com.sydalix.api.common.configuration.job.work.APIJobWorkStatusConfiguration;
import com.sydalix.base.ColorTransformer;
import com.sydalix.cdi.Service;
import com.sydalix.common.Argb;

import groovy.lang.Closure;

public class JobWorkStatus implements APIJobWorkStatusConfiguration {

    private String message = null;

    private Argb color = null;

    private boolean flagged = false;

    @Service
    private static ColorTransformer colorTransformer;

    @Override
    public void message(String message) {
        this.message = message;
    }

    @Override
    public void message(Closure<String> message) {
        // The closure's return value becomes the message, so returning null clears it.
        message(message.call());
    }

    @Override
    public void color(String hex) {
        this.color = Argb.fromHexString(hex);
    }

    @Override
    public void color(int rgb) {
        this.color = Argb.fromIntValue(rgb);
    }

    @Override
    public void color(Closure<?> closure) {
        var apiColor = new APIColorDto();
        // The closure fills a fresh APIColorDto. DELEGATE_FIRST makes unqualified names resolve on
        // that DTO before the script's owner, and the filled DTO is then converted to Argb.
        closure.setDelegate(apiColor);
        closure.setResolveStrategy(Closure.DELEGATE_FIRST);
        closure.call();

        this.color = colorTransformer.fromDto(apiColor);
    }


    @Override
    public void flagged(boolean flagged) {
        this.flagged = flagged;
    }

    @Override
    public void flagged(Closure<Boolean> flagged) {
        // The Boolean result is unboxed, so a closure returning null throws NullPointerException.
        this.flagged = flagged.call();
    }

    @Override
    public void flagged() {
        flagged(true);
    }

    public String getMessage() {
        return message;
    }

    public Argb getColor() {
        return color;
    }

    public boolean isFlagged() {
        return flagged;
    }
}
