/*
 * Access flags for an operation; use is allowed when any flag holds.
 */
package com.sydalix.core.operation;

public record OperationAccessInformation(boolean publicAccess, boolean inJob, boolean inDegree) {
    public boolean useAllowed() {
        return publicAccess || inJob || inDegree;
    }
}
