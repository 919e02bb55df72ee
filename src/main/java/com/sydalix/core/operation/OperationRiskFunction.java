/*
 * A Groovy closure that runs each closure passed to call against one shared OperationRisk
 * delegate, so several calls build up a single risk object.
 */
package com.sydalix.core.operation;

import groovy.lang.Closure;

public class OperationRiskFunction extends Closure<Void> {

    private final transient OperationRisk operationRisk = new OperationRisk();

    public OperationRiskFunction() {
        super(null);
    }

    public Void call(Closure<?> closure) {
        closure.setDelegate(operationRisk);
        closure.call();

        return null;
    }

    public OperationRisk getOperationRisk() {
        return operationRisk;
    }
}
