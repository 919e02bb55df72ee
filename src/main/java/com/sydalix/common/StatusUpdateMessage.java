package com.sydalix.common;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable list of bad service names, held as given.
 */
public class StatusUpdateMessage implements Serializable {

    private final List<String> badServices;

    public StatusUpdateMessage(List<String> badServices) {
        this.badServices = badServices;
    }

    public List<String> getBadServices() {
        return badServices;
    }
}
