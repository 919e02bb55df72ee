/*
 * Unchecked exception carrying a prompt; Lombok generates its getter and a constructor taking that
 * prompt.
 */
package com.sydalix.api.rules;

import com.sydalix.api.common.prompt.APIPrompt;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public class GroovyPromptException extends RuntimeException {
    private final APIPrompt prompt;
}
