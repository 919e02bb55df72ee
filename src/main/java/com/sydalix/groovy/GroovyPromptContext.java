/*
 * Keeps a per-thread GroovySessionData so prompt responses are stored and read as session entries.
 * Each key is the "promptResponse_" prefix plus the identifier. init must run on the current
 * thread before setResponse or getResponse, and clearContext removes the context afterwards.
 */
package com.sydalix.groovy;

import com.sydalix.groovy.prompt.GroovyPromptResponse;

import java.util.Optional;

public class GroovyPromptContext {

    private static final ThreadLocal<GroovyPromptContext> contextLocal = new ThreadLocal<>();
    private static final String PROMPT_RESPONSE_PREFIX = "promptResponse_";

    public static void init(GroovySessionData sessionData) {
        GroovyPromptContext context = new GroovyPromptContext(sessionData);
        contextLocal.set(context);
    }

    public static void setResponse(GroovyPromptResponse response) {
        // For example, identifier "color" is stored under "promptResponse_color", so
        // getResponse("color") reads it back.
        contextLocal.get().groovySessionData.put(PROMPT_RESPONSE_PREFIX + response.identifier(), response.value());
    }

    public static Optional<Object> getResponse(String identifier) {
        Object response = contextLocal.get().groovySessionData.get(PROMPT_RESPONSE_PREFIX + identifier);
        return Optional.ofNullable(response);
    }

    public static void clearContext() {
        contextLocal.remove();
    }


    private final GroovySessionData groovySessionData;

    private GroovyPromptContext(GroovySessionData groovySessionData) {
        this.groovySessionData = groovySessionData;
    }

}
