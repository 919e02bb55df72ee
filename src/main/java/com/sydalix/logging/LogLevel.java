/*
 * Log levels. Log compares them for exact equality, so their declaration order does not affect
 * which listeners are called.
 */
package com.sydalix.logging;

public enum LogLevel {
    TRACE,
    DEBUG,
    INFO,
    WARN,
    ERROR
}
