/*
 * Checked exception carrying a GroovyPromptRequest. It sets no message or cause, so getRequest
 * holds all the detail.
 */
package com.sydalix.groovy;

import com.sydalix.groovy.prompt.request.GroovyPromptRequest;

public class GroovyPromptNeededException extends Exception {
    private final GroovyPromptRequest request;

    public GroovyPromptNeededException(GroovyPromptRequest request) {
        this.request = request;
    }

    public GroovyPromptRequest getRequest() {
        return request;
    }

}
