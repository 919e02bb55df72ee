/*
 * Checked exception for script failures, built from a message or a wrapped cause.
 */
package com.sydalix.groovy;

public class GroovyException extends Exception {

    public GroovyException(String message) {
        super(message);
    }

    public GroovyException(Throwable cause) {
        super(cause);
    }

}
