package com.sydalix.common;

import java.io.Serializable;

/**
 * A payload message for updating feature flags.
 */
public class FeatureFlagUpdateMessage implements Serializable
{
    /**
     * The identifier of the feature flag.
     */
    private final String flagIdentifier;
    /**
     * The new state of the feature flag.
     */
    private final boolean newState;

    /**
     * Immutable once built; serializable so it can be sent between processes.
     */
    public FeatureFlagUpdateMessage(final String flagIdentifier, final boolean newState)
    {
        this.flagIdentifier = flagIdentifier;
        this.newState = newState;
    }

    public String getFlagIdentifier()
    {
        return this.flagIdentifier;
    }

    /**
     * The flag's target state after the update.
     */
    public boolean isNewState()
    {
        return this.newState;
    }
}
