package com.sydalix.api.common.prompt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each option is a map with an Integer "id" (what a selection returns), a "label" and a
 * "description", e.g. {@code option id: 1, label: "Yes", description: "..."} in a closure.
 */
public class APIOptionPrompt extends APIPrompt {
    /**
     * option() appends to this list. setOptions swaps the list, so options added before are
     * dropped and later ones go into the new list.
     */
    private List<Map<String, Object>> options = new ArrayList<>();
    /**
     * False by default, so only one option may be chosen.
     */
    private boolean multiSelection;

    public APIOptionPrompt(String identifier) {
        super(identifier);
    }

    public List<Map<String, Object>> getOptions() {
        return options;
    }

    public void setOptions(List<Map<String, Object>> options) {
        this.options = options;
    }

    public void options(List<Map<String, Object>> options) {
        this.setOptions(options);
    }

    public void option(Map<String, Object> option) {
        this.options.add(option);
    }

    public boolean isMultiSelection() {
        return multiSelection;
    }

    public void setMultiSelection(boolean multiSelection) {
        this.multiSelection = multiSelection;
    }
}
