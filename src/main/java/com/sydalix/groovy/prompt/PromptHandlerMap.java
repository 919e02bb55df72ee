/*
 * A map that creates a PromptHandler the first time a key is looked up, so get() never returns
 * null and scripts can ask for a handler by any identifier.
 */
package com.sydalix.groovy.prompt;

import com.sydalix.api.common.prompt.PromptMap;
import com.sydalix.common.MapAdapter;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class PromptHandlerMap extends MapAdapter<String, PromptHandler> implements PromptMap {

    private final Map<String, PromptHandler> map = new HashMap<>();

    @Override
    public PromptHandler get(Object key) {
        // A null key is rejected with NullPointerException. Other keys are stored under their
        // toString() form, which also becomes the handler's identifier.
        Objects.requireNonNull(key, "Must provide a key");
        PromptHandler value = map.get(key);

        if (value == null) {
            String identifier = key.toString();
            value = new PromptHandler(identifier);
            map.put(identifier, value);
        }

        return value;
    }
}
