/*
 * Serializable message carrying a list of names, which is stored and returned as given without
 * copying.
 */
package com.sydalix.common;

import java.io.Serializable;
import java.util.List;

public class OperationModelNamesMessage implements Serializable {

    private final List<String> names;

    public OperationModelNamesMessage(List<String> names) {
        this.names = names;
    }

    public List<String> getNames() {
        return names;
    }
}
