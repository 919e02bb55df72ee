/*
 * Outcome of an operation: a success flag or failure(), and a message key, optionally with a
 * closure typed to the message visibility settings.
 */
package com.sydalix.api.common.configuration.operation;

import groovy.lang.Closure;
import groovy.lang.DelegatesTo;

public interface APIOperationResponseConfiguration {
    void success(boolean success);

    void failure();

    void message(String key);

    void message(String key, @DelegatesTo(APIOperationMessageConfiguration.class) Closure<?> configurator);
}
