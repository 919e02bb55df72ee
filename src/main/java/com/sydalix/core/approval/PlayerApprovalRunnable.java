/*
 * Deferred action that yields a Response, run either at once or after the target approves.
 */
package com.sydalix.core.approval;

import com.sydalix.base.response.Response;

@FunctionalInterface
public interface PlayerApprovalRunnable {
    Response execute();
}
