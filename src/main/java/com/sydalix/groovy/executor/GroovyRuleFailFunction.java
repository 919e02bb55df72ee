/*
 * Groovy callable bound as fail in rule scripts; every call ends by throwing RuleFailException,
 * which the rule executor turns into a failed result. It accepts no arguments for the default
 * title and message, a title and a message, or one closure that sets both.
 */
package com.sydalix.groovy.executor;

import com.sydalix.api.rules.RuleFailException;

import groovy.lang.Closure;

public class GroovyRuleFailFunction extends Closure<Boolean> {

    GroovyRuleFailFunction() {
        super(null);
    }

    @Override
    public Boolean call() {
        return call("Fail", "Condition Failed");
    }

    @Override
    public Boolean call(Object... args) {

        // With Closure used for prompt config
        if (args.length == 1 && args[0] instanceof Closure<?> closure) {
            FailPromptConfig config = resolveFailPromptConfig(closure);
            throw new RuleFailException(config.title, config.message);
        }

        // Otherwise at least two non-null arguments are expected, and extra ones are ignored;
        // fewer cause an index or null error.
        String title = args[0].toString();
        String text = args[1].toString();

        throw new RuleFailException(title, text);
    }

    private FailPromptConfig resolveFailPromptConfig(Closure<?> closure) {
        FailPromptConfig config = new FailPromptConfig();
        closure.setDelegate(config);
        closure.call();

        return config;
    }

    private static class FailPromptConfig {
        String title;
        String message;

        @SuppressWarnings("unused")
        void title(String value) {
            this.title = value;
        }

        @SuppressWarnings("unused")
        void message(String value) {
            this.message = value;
        }
    }
}
