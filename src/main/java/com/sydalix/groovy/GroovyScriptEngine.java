/*
 * Rejects empty text and text containing disallowed strings, then evaluates the script in a new
 * GroovyShell bound to the given Binding. Rejections and evaluation failures are reported as
 * GroovyException.
 */
package com.sydalix.groovy;

import com.sydalix.common.GroovyInvalidStrings;

import groovy.lang.Binding;
import groovy.lang.GroovyShell;

import java.util.Objects;

public class GroovyScriptEngine {

    public static <T> T run(String scriptText, Binding binding) throws GroovyException {
        Objects.requireNonNull(scriptText, "Must supply a script");

        // Only a zero-length script is rejected here; whitespace-only text gets past this check.
        if (scriptText.isEmpty()) {
            throw new GroovyException("Blank script provided");
        }

        ensureNoInvalidPatterns(scriptText);

        try {
            GroovyShell shell = new GroovyShell(binding);
            return (T) shell.evaluate(scriptText);
        } catch (Throwable ex) {
            throw new GroovyException(ex);
        }
    }

    private static void ensureNoInvalidPatterns(String script) throws GroovyException {
        // Plain, case-sensitive substring test against each disallowed string.
        boolean hasInvalid = GroovyInvalidStrings.getDisallowedStrings().stream()
                .anyMatch(script::contains);

        if (hasInvalid) {
            throw new GroovyException("Invalid text in groovy script");
        }
    }

    private GroovyScriptEngine() {}


}
