/*
 * Outcome of a rule script: success is true with no prompt when the rule passed, or false with the
 * error prompt to show when it failed.
 */
package com.sydalix.groovy.executor;

import com.sydalix.groovy.prompt.request.GroovyPromptRequest;

public record RuleScriptResponse(
    Boolean success,
    GroovyPromptRequest promptRequest
) {
    public static RuleScriptResponse rulePassed() {
        return new RuleScriptResponse(true, null);
    }

    public static RuleScriptResponse ruleFailed(GroovyPromptRequest promptRequest) {
        return new RuleScriptResponse(false, promptRequest);
    }
}
