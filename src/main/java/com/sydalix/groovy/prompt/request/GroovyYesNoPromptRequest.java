/*
 * Request for a yes/no answer; it needs nothing beyond the base class's identifier, title and
 * message.
 */
package com.sydalix.groovy.prompt.request;

public class GroovyYesNoPromptRequest extends GroovyPromptRequest {
    public GroovyYesNoPromptRequest(String identifier, String title, String message) {
        super(identifier, title, message);
    }
}
