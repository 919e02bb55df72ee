/*
 * Groovy function that runs a script block against one IllnessEffectEndAction delegate, collecting
 * its kill, cure and trigger settings for later reading through getResponse.
 */
package com.sydalix.core.horse.illness;

import groovy.lang.Closure;

public class EffectOnEndScriptFunction extends Closure<Void> {

    private final transient IllnessEffectEndAction response = new IllnessEffectEndAction();

    public EffectOnEndScriptFunction() {
        super(null);
    }

    public Void call(final Closure<?> closure) {
        closure.setDelegate(response);
        closure.call();
        return null;
    }

    public IllnessEffectEndAction getResponse() {
        return response;
    }
}
