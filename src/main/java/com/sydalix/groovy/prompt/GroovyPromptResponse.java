/*
 * Pairs a prompt identifier with its answer; value is an Object, so readers must cast it to the
 * kind of answer the prompt produces.
 */
package com.sydalix.groovy.prompt;

public record GroovyPromptResponse(String identifier, Object value) {
}
