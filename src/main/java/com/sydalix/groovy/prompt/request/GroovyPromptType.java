/*
 * Severity of a message prompt. The transformer matches the API's type string to these names
 * exactly.
 */
package com.sydalix.groovy.prompt.request;

public enum GroovyPromptType {
    INFO,
    ALERT,
    ERROR;
}
