/*
 * Quest target output settings: how many outputs to activate, identifiers that can be weighted
 * through a nested closure, and success or failure marking.
 */
package com.sydalix.api.common.configuration.quest;

import groovy.lang.Closure;
import groovy.lang.DelegatesTo;

public interface APIQuestTargetOutputConfiguration {
    void outputsToActivate(int outputsToActivate);

    void identifier(String identifier);

    void identifier(String identifier, @DelegatesTo(APIQuestTargetOutputIdentifierConfiguration.class) Closure<?> configurator);

    void success();

    void failure();
}
