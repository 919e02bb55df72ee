/*
 * Callback for log entries. onLog runs on Log's single background thread, so a slow listener
 * delays every later entry.
 */
package com.sydalix.logging;

public interface LogListener {
    void onLog(LogEntry entry);
}
