/*
 * One selectable option; id is a primitive int and can never be null, while label and description
 * may be.
 */
package com.sydalix.groovy.prompt.request;

public record GroovyOptionPromptValue(int id, String label, String description) {
}
