/*
 * Immutable, serializable snapshot of one named system's health: whether it is up, whether it is
 * impaired, and a free-text note, all fixed in the constructor.
 */
package com.sydalix.synchronizer;

import java.io.Serializable;

public class SystemStateMessage implements Serializable {
    private final String systemName;
    private final boolean up;
    private final boolean impaired;
    /**
     * May be null, since the publisher's no-argument healthy and impaired calls pass no note.
     */
    private final String additionalInformation;

    public SystemStateMessage(String systemName, boolean up, boolean impaired, String additionalInformation) {
        this.systemName = systemName;
        this.up = up;
        this.impaired = impaired;
        this.additionalInformation = additionalInformation;
    }

    public String getSystemName() { return systemName; }
    public boolean isUp() { return up; }
    public boolean isImpaired() { return impaired; }
    public String getAdditionalInformation() { return additionalInformation; }
}
