/*
 * Yes-or-no prompt that adds nothing to the base prompt beyond its identifier.
 */
package com.sydalix.api.common.prompt;

public class APIYesNoPrompt extends APIPrompt {
    public APIYesNoPrompt(String identifier) {
        super(identifier);
    }
}
