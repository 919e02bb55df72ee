/*
 * Collects the outcome that an operation script reports: a success flag and an ordered list of
 * messages. The flag starts true and stays true until success(false) or failure is called. Each
 * message call appends one OperationMessage. The closure form runs the closure against a fresh
 * OperationMessageConfiguration delegate and only then reads its two flags, so the settings must
 * be made inside the closure.
 */
package com.sydalix.core.operation;

import com.sydalix.api.common.configuration.operation.APIOperationMessageConfiguration;
import com.sydalix.api.common.configuration.operation.APIOperationResponseConfiguration;

import groovy.lang.Closure;

import java.util.ArrayList;
import java.util.List;

public class OperationResponse implements APIOperationResponseConfiguration {

    private boolean success = true;
    private final List<OperationMessage> operationMessages = new ArrayList<>(0);

    @Override
    public void success(boolean success) {
        this.success = success;
    }

    @Override
    public void failure() {
        success(false);
    }

    @Override
    public void message(String message) {
        // A plain message is shown to the player only, never to the owner.
        operationMessages.add(new OperationMessage(message, true, false));
    }

    @Override
    public void message(String message, Closure<?> closure) {
        OperationMessageConfiguration config = new OperationMessageConfiguration();
        closure.setDelegate(config);
        // Both flags start false, so a closure that sets neither produces a message shown to
        // nobody.
        closure.call();

        OperationMessage operationMessage = new OperationMessage(message, config.showToPlayer, config.showToOwner);
        operationMessages.add(operationMessage);
    }

    public boolean isSuccess() {
        return success;
    }

    public List<OperationMessage> getOperationMessages() {
        return operationMessages;
    }

    private static class OperationMessageConfiguration implements APIOperationMessageConfiguration {

        private boolean showToPlayer = false;
        private boolean showToOwner = false;

        @Override
        public void showToPlayer(boolean show) {
            this.showToPlayer = show;
        }

        @Override
        public void showToPlayer(Closure<Boolean> closure) {
            // The closure runs once, when the message is configured. Its Boolean result is unboxed
            // into a boolean, so it must not be null.
            showToPlayer(closure.call());
        }

        @Override
        public void showToPlayer() {
            showToPlayer(true);
        }

        @Override
        public void showToOwner(boolean show) {
            this.showToOwner = show;
        }

        @Override
        public void showToOwner(Closure<Boolean> closure) {
            showToOwner(closure.call());
        }

        @Override
        public void showToOwner() {
            showToOwner(true);
        }
    }
}
