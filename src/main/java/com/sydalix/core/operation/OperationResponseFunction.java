/*
 * A Groovy closure that runs each closure passed to call against one shared OperationResponse
 * delegate, so the results of repeated calls accumulate in it.
 */
package com.sydalix.core.operation;

import groovy.lang.Closure;

public class OperationResponseFunction extends Closure<Void> {

    private final transient OperationResponse operationResponse = new OperationResponse();

    public OperationResponseFunction() {
        super(null);
    }

    public Void call(Closure<?> closure) {
        closure.setDelegate(operationResponse);
        closure.call();

        return null;
    }

    public OperationResponse getOperationResponse() {
        return operationResponse;
    }

}
