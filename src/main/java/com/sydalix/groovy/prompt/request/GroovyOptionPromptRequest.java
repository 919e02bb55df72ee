/*
 * Request for choosing from a list of options, either one or several depending on multiSelection.
 */
package com.sydalix.groovy.prompt.request;

import java.util.List;

public class GroovyOptionPromptRequest extends GroovyPromptRequest {
    /**
     * Stored as passed in; when the transformer builds it, this is an unmodifiable list in the
     * API's option order.
     */
    private final List<GroovyOptionPromptValue> options;
    private final boolean multiSelection;

    public GroovyOptionPromptRequest(String identifier, String title, String message, List<GroovyOptionPromptValue> options, boolean multiSelection) {
        super(identifier, title, message);
        this.options = options;
        this.multiSelection = multiSelection;
    }

    public List<GroovyOptionPromptValue> getOptions() {
        return options;
    }

    public boolean isMultiSelection() {
        return multiSelection;
    }
}
