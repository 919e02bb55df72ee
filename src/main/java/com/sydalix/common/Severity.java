package com.sydalix.common;

/**
 * The severity of a problem.
 *
 */
public enum Severity {
    /**
     * How serious a problem is, either a warning or an error.
     */
    WARNING,
    ERROR
}
