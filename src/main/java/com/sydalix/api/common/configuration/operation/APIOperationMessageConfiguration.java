/*
 * Visibility of an operation message, set separately for the player and the owner, each by a
 * boolean, a closure or the no-argument form.
 */
package com.sydalix.api.common.configuration.operation;

import groovy.lang.Closure;

public interface APIOperationMessageConfiguration {
    void showToPlayer(boolean show);

    void showToPlayer(Closure<Boolean> configurator);

    void showToPlayer();

    void showToOwner(boolean show);

    void showToOwner(Closure<Boolean> configurator);

    void showToOwner();
}
